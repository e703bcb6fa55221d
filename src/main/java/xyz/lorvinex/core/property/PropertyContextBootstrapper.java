package xyz.lorvinex.core.property;

import java.io.File;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.springframework.core.convert.ConversionService;

import xyz.lorvinex.core.bean.annotation.NoProxy;
import xyz.lorvinex.core.bean.annotation.Provide;
import xyz.lorvinex.core.condition.annotation.ActivateWhenBeanMissing;
import xyz.lorvinex.core.context.annotation.ContextBootstrapper;

/**
 * A default context bootstrapper that provides a {@link PropertySourceFactory} of YAML files and a
 * {@link PropertyPostProcessor} that converts with the context's {@link ConversionService}, unless present.
 */
@NoProxy
@ContextBootstrapper
public class PropertyContextBootstrapper {

    /**
     * The file name is a path as given, relative to the working directory; a missing file gives an empty source.
     */
    @Provide
    @ActivateWhenBeanMissing(PropertySourceFactory.class)
    PropertySourceFactory propertySourceFactory() {
        // Every call builds a new source, so two sources for one file share nothing until one
        // saves and the other reloads.
        return fileName -> {
            File file = new File(fileName);
            PropertySourceFile source = new PropertySourceFile(new YamlConfiguration(), file);
            // Only an existing file is loaded, and the file is not created here.
            if (file.exists()) {
                source.reload();
            }
            return source;
        };
    }

    /**
     * The parameter is resolved from the context, so an application's own ConversionService is the
     * one used.
     */
    @Provide
    @ActivateWhenBeanMissing(PropertyPostProcessor.class)
    PropertyPostProcessor propertyPostProcessor(ConversionService conversionService) {
        return new PropertyPostProcessor() {
            @Override
            public <T> T process(String path, String value, Class<T> type) {
                // The path is ignored: the result depends only on the value and the target type.
                return conversionService.convert(value, type);
            }

            @Override
            public Map<String, String> getEnvironmentVariables() {
                // System.getenv gives a read-only map, so callers cannot change the environment
                // through it.
                return System.getenv();
            }
        };
    }
}
