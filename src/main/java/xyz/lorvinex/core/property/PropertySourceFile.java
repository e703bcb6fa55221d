/*
 * Wraps a YAML configuration and its file as a property source: section calls go to the
 * configuration, save writes it to the file, and reload loads from the file.
 */
package xyz.lorvinex.core.property;

import java.io.File;

import lombok.SneakyThrows;
import lombok.experimental.Delegate;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PropertySourceFile implements PropertySource {

    @Delegate(types = ConfigurationSection.class)
    private final YamlConfiguration yamlConfiguration;

    private final File file;

    public PropertySourceFile(YamlConfiguration yamlConfiguration, File file) {
        this.yamlConfiguration = yamlConfiguration;
        this.file = file;
    }

    /**
     * SneakyThrows rethrows any checked exception from writing without declaring it.
     */
    @Override
    @SneakyThrows
    public void save() {
        yamlConfiguration.save(file);
    }

    @Override
    @SneakyThrows
    public void reload() {
        yamlConfiguration.load(file);
    }
}
