package xyz.lorvinex.core.convert;

import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.support.DefaultConversionService;

import xyz.lorvinex.core.bean.annotation.NoProxy;
import xyz.lorvinex.core.bean.annotation.Provide;
import xyz.lorvinex.core.condition.annotation.ActivateWhenBeanMissing;
import xyz.lorvinex.core.context.annotation.ContextBootstrapper;

/**
 * A default context bootstrapper that configures a {@link org.springframework.core.convert.ConversionService}
 * with support for converting {@link ConfigurationSection} instances to {@link Map}.
 *
 * <p>It avoids overriding any custom {@link ConversionService} if one is already present.
 *
 * @see DefaultConversionService
 * @see ConfigurationSection
 * @see ContextBootstrapper
 */
@NoProxy
@ContextBootstrapper
public class ConvertContextBootstrapper {

    /**
     * Provides a default {@link ConversionService} with support for {@link ConfigurationSection}
     * to {@link Map} conversion.
     *
     * @return a fully configured {@link ConversionService}
     */
    @Provide
    @ActivateWhenBeanMissing(ConversionService.class)
    ConversionService conversionService() {
        // DefaultConversionService already holds the standard converters; the one added below sits
        // on top of them, and this bean is only provided when no other ConversionService exists.
        DefaultConversionService service = new DefaultConversionService();
        // Passing true asks for deep values, so keys of nested sections are included in the map,
        // not only top-level ones.
        service.addConverter(ConfigurationSection.class, Map.class, s -> s.getValues(true));
        return service;
    }
}
