/*
 * A configuration section that adds reload and save operations.
 */
package xyz.lorvinex.core.property;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

public interface PropertySource extends ConfigurationSection {
    void reload();

    void save();
}
