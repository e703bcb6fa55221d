/*
 * Decides whether an ActivateWhenBeanMissing method's bean is registered: Spring runs matches
 * while registering definitions, and the bean is kept only if none of the listed types already has
 * one.
 */
package xyz.lorvinex.core.condition;

import java.util.Arrays;

import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.ConfigurationCondition;
import org.springframework.core.type.AnnotatedTypeMetadata;

import xyz.lorvinex.core.condition.annotation.ActivateWhenBeanMissing;

/**
 * The condition of {@link ActivateWhenBeanMissing}: true while no bean of the named types is registered.
 */
public class BeanMissingCondition implements ConfigurationCondition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Class<?>[] types = (Class<?>[]) metadata.getAnnotationAttributes(ActivateWhenBeanMissing.class.getName()).get("value");
        return Arrays.stream(types)
                .allMatch(type -> context.getBeanFactory().getBeanNamesForType(type, true, false).length == 0);
    }

    @Override
    public ConfigurationPhase getConfigurationPhase() {
        return ConfigurationPhase.REGISTER_BEAN;
    }
}
