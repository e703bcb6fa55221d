package xyz.lorvinex.core.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.convert.ConversionService;

import fixture.app.App;
import fixture.custom.CustomApp;
import xyz.lorvinex.core.exception.ContextInitializationException;

class PluginContextTest {

    private final PluginContext context = new PluginContext(App.class);

    @AfterEach
    void close() {
        context.close();
    }

    @Test
    void runsTheHooksOfABootstrapperOnce() {
        assertEquals(List.of(context.getBean(ConversionService.class), "init"), context.getBean(App.Hooks.class).calls);
    }

    @Test
    void convertsNestedSectionsToAMap() throws Exception {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.loadFromString("a:\n  b:\n    c: 1\n");
        Map<?, ?> map = context.getBean(ConversionService.class).convert(yaml, Map.class);
        assertEquals(Set.of("a", "a.b", "a.b.c"), map.keySet());
    }

    @Test
    void keepsTheApplicationsOwnConversionService() {
        try (PluginContext custom = new PluginContext(CustomApp.class)) {
            assertEquals(Set.of("customConversionService"), custom.getBeansOfType(ConversionService.class).keySet());
        }
    }

    @Test
    void refusesAClassWithoutDiscoverOrAFailedStart() {
        assertThrows(ContextInitializationException.class, () -> new PluginContext(Object.class));
        assertThrows(ContextInitializationException.class, () -> new PluginContext(CustomApp.Empty.class));
    }
}
