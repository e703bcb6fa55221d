package xyz.lorvinex.core.condition.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

import xyz.lorvinex.core.condition.BeanMissingCondition;

/**
 * Provides the bean only when the context holds no bean of any of the given types yet.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Conditional(BeanMissingCondition.class)
public @interface ActivateWhenBeanMissing {

    /**
     * The types of which no bean may be registered yet.
     */
    Class<?>[] value();
}
