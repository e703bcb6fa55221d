/*
 * Processes a string value at a path into type T and exposes environment variables.
 */
package xyz.lorvinex.core.property;

import java.util.Map;

public interface PropertyPostProcessor {
    <T> T process(String path, String value, Class<T> type);

    Map<String, String> getEnvironmentVariables();
}
