package xyz.lorvinex.core.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class for discovery of stereotyped types within the specified base packages.
 *
 * <pre>
 * {@code
 * @Discover(basePackages = {"com.example.pckg"})
 * public class DemoDiscovery {
 * }
 * }</pre>
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Discover {
    /**
     * Defines one or more base packages to be scanned for stereotyped types.
     * <pre>
     * {@code
     * @Discover(basePackages = {"com.example.pckg"})
     * public class DemoDiscovery {
     * }
     * }</pre>
     *
     * @return an array of fully qualified package names to scan
     */
    String[] basePackages();
}
