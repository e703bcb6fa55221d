/*
 * Returns the property source for a given file name.
 */
package xyz.lorvinex.core.property;

public interface PropertySourceFactory {
    PropertySource get(String fileName);
}
