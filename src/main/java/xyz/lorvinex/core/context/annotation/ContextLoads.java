package xyz.lorvinex.core.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Marks a method as a context load lifecycle hook.
 * <p>
 * Methods annotated with {@code @ContextLoads} are invoked during
 * the framework loading phase. This is useful for running initialization logic
 * that requires other beans to be created and wired.
 * <p>
 * This is meta-annotated with {@link Autowired}.
 * <p>
 * Example usage:
 * <pre>{@code
 * @Injectable
 * public class AppBootstrap {
 *
 *     @ContextLoads
 *     void onLoad() {
 *         System.out.println("Context is loading...");
 *     }
 * }
 * }</pre>
 */
@Autowired
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLoads {
}
