package xyz.lorvinex.core.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import xyz.lorvinex.core.bean.annotation.Injectable;

/**
 * Denotes that the stereotyped type is responsible for bootstrapping aspects of the context lifecycle, such as
 * initializing services, registering beans, executing configuration logic, and invoking post-construct setup hooks.
 *
 * <p>Common use cases include:
 * <ul>
 *   <li>Registering services, tasks, or handlers</li>
 *   <li>Setting up internal state or caches</li>
 *   <li>Loading external resources or initializing infrastructure</li>
 * </ul>
 *
 * <p>This annotation is meta-annotated with {@code @Injectable}, meaning it is treated as a bean and made injectable
 * by the core context engine.
 *
 * <pre>{@code
 * @Bootstrapper
 * public class DemoBootstrapper {
 *
 *     @PostConstruct
 *     void init() {
 *         System.out.println("Bootstrap logic executed");
 *     }
 * }
 * }</pre>
 *
 * @see ContextBootstrapper
 * @see xyz.lorvinex.core.bean.annotation.Injectable
 */
@Injectable
@Inherited
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bootstrapper {
}
