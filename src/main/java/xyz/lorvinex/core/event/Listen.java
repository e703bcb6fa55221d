package xyz.lorvinex.core.event;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Annotation used to mark methods as event listeners.
 * <p>
 * Example usage:
 * <pre>
 * {@code
 * @Listen
 * public void onBeanInitialized(BeanInitializedEvent event) {
 * // handle event
 * }
 * }</pre>
 * <p>
 * This is meta-annotated with {@link Autowired} (not required), so the method
 * will be treated as a dependency-injected method: the context calls it only when every
 * parameter is a bean, and events reach it through the {@code ListenerFactory}.
 */
@Autowired(required = false)
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Listen {
}
