/*
 * Tests PluginContext against fixture applications, starting a fresh context of App for each test
 * and closing it afterwards. The tests cover the bootstrapper hooks with storage discovery and the
 * conversion of YAML sections. They check that an application keeps its own ConversionService and
 * how startup failures surface. They also cover property files saved and reloaded, and listeners
 * that stop receiving events once the context closes.
 */
package xyz.lorvinex.core.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.convert.ConversionService;

import fixture.app.App;
import fixture.app.App.Greeting;
import fixture.custom.CustomApp;
import platform.StandInPlatform;
import xyz.lorvinex.core.exception.ContextInitializationException;
import xyz.lorvinex.core.property.PropertyPostProcessor;
import xyz.lorvinex.core.property.PropertySource;
import xyz.lorvinex.core.property.PropertySourceFactory;

class PluginContextTest {

    /**
     * A field initializer, so JUnit's new instance per test method gives each test its own
     * context.
     */
    private final PluginContext context = new PluginContext(App.class);

    @AfterEach
    void close() {
        // The listener test closes the context itself first; this second close then does nothing.
        context.close();
    }

    @Test
    void runsTheHooksOfABootstrapperOnceWithTheDiscoveredStorage() {
        // The hooks record, in order, the ConversionService, the discovered People storage and a
        // final init marker; an equal list also shows that each hook ran once.
        assertEquals(List.of(context.getBean(ConversionService.class), context.getBean(App.People.class), "init"),
                context.getBean(App.Hooks.class).calls);
        // App's context holds no bean of CustomApp's Others type.
        assertNull(context.getBeanProvider(CustomApp.Others.class).getIfAvailable());
    }

    @Test
    void convertsNestedSectionsToAMap() throws Exception {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.loadFromString("a:\n  b:\n    c: 1\n");
        Map<?, ?> map = context.getBean(ConversionService.class).convert(yaml, Map.class);
        // Every section level becomes a key, not only the leaf: a, a.b and a.b.c.
        assertEquals(Set.of("a", "a.b", "a.b.c"), map.keySet());
    }

    @Test
    void keepsTheApplicationsOwnConversionService() {
        try (PluginContext custom = new PluginContext(CustomApp.class)) {
            // Only the application's bean exists, so the library's default was not added beside
            // it.
            assertEquals(Set.of("customConversionService"), custom.getBeansOfType(ConversionService.class).keySet());
        }
    }

    @Test
    void refusesAClassWithoutDiscoverOrAFailedStart() {
        assertThrows(ContextInitializationException.class, () -> new PluginContext(Object.class));
        // The failed start: PluginContext wraps the RuntimeException in the same exception type.
        assertThrows(ContextInitializationException.class, () -> new PluginContext(CustomApp.Empty.class));
    }

    @Test
    void savesAndReloadsAPropertyFile(@TempDir Path directory) {
        String file = directory.resolve("config.yml").toString();
        PropertySourceFactory factory = context.getBean(PropertySourceFactory.class);
        PropertySource source = factory.get(file);
        source.set("server.port", 25565);
        source.save();
        // A second source from the factory reads the file afresh, showing that the save reached
        // disk.
        assertEquals(25565, factory.get(file).getInt("server.port"));
        source.set("server.port", 1);
        source.reload();
        // Reloading replaces the unsaved value 1 with the file's 25565.
        assertEquals(25565, source.getInt("server.port"));
        // The default post-processor converts the string through the ConversionService.
        assertEquals(25565, context.getBean(PropertyPostProcessor.class).process("port", "25565", Integer.class));
    }

    @Test
    void handsListenersToThePlatformWhileTheContextRuns() {
        StandInPlatform platform = context.getBean(StandInPlatform.class);
        App.Greeter greeter = context.getBean(App.Greeter.class);
        platform.fire(new Greeting("hello"));
        // An event that is not a Greeting is not recorded, so received holds Greeting events only.
        platform.fire("not a greeting");
        platform.fire(new Greeting("again"));
        context.close();
        // Fired after close, when the greeter has been unregistered, so it is not received.
        platform.fire(new Greeting("too late"));
        assertEquals(List.of(new Greeting("hello"), new Greeting("again")), greeter.received);
    }
}
