/*
 * Shows the library end to end: a context built from this class, an in-memory player storage
 * queried by method name and by query text, a YAML property file written and read back, and a
 * listener receiving an event fired through the platform bean.
 */
package example;

import java.util.List;

import platform.StandInPlatform;
import xyz.lorvinex.core.context.PluginContext;
import xyz.lorvinex.core.context.annotation.Bootstrapper;
import xyz.lorvinex.core.context.annotation.Discover;
import xyz.lorvinex.core.event.Listen;
import xyz.lorvinex.core.property.PropertySource;
import xyz.lorvinex.core.property.PropertySourceFactory;
import xyz.lorvinex.data.annotation.DiscoverStorages;
import xyz.lorvinex.data.annotation.Identity;
import xyz.lorvinex.data.annotation.Storage;
import xyz.lorvinex.data.query.QuartzQuery;
import xyz.lorvinex.data.storage.InMemoryStorage;

/**
 * The README's runnable example: a context with a storage, a property file and an event listener.
 */
@Discover(basePackages = {"example", "platform"})
@DiscoverStorages(basePackages = "example")
public class ExampleApplication {

    // The Identity field id is the key the storage keeps each player under.
    public record Player(@Identity Long id, String name, int level) {
    }

    @Storage
    public interface Players extends InMemoryStorage<Player, Long> {
        /**
         * Parsed from the name as level > argument 0, sorted by name ascending: with 10 it returns
         * Alex (30), then Steve (12).
         */
        List<Player> findByLevelGreaterThanOrderByNameAsc(int level);

        /**
         * ?0 binds pattern: S% matches Steve and Sam, in save order since no ORDER BY is given.
         */
        @QuartzQuery("SELECT * FROM Player WHERE name LIKE ?0")
        List<Player> findNamed(String pattern);
    }

    public record Joined(String name) {
    }

    // As a bean with a Listen method, it is handed to the listener factory once the context has
    // refreshed.
    @Bootstrapper
    public static class Greeter {
        @Listen
        void onJoin(Joined event) {
            System.out.println("Listener: welcome, " + event.name());
        }
    }

    public static void main(String[] args) {
        // try-with-resources closes the context, which unregisters the listeners.
        try (PluginContext context = new PluginContext(ExampleApplication.class)) {
            Players players = context.getBean(Players.class);
            players.save(List.of(new Player(1L, "Steve", 12), new Player(2L, "Alex", 30), new Player(3L, "Sam", 7)));
            System.out.println("Level above 10: " + players.findByLevelGreaterThanOrderByNameAsc(10));
            System.out.println("Named S%: " + players.findNamed("S%"));

            // A relative path, resolved against the working directory; while the file is missing
            // the source starts empty.
            PropertySource properties = context.getBean(PropertySourceFactory.class).get("target/example.yml");
            properties.set("server.port", 25565);
            properties.save();
            // Reloading reads the saved file back, so the printed port comes from disk.
            properties.reload();
            System.out.println("server.port read back: " + properties.getInt("server.port"));

            // Fired while the context is still open, so the registered Greeter receives it.
            context.getBean(StandInPlatform.class).fire(new Joined("Alex"));
        }
    }
}
