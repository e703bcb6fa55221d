package xyz.lorvinex.core.context.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import xyz.lorvinex.core.bean.annotation.Injectable;

/**
 * Annotation used to indicate that a class is a bootstrapper for the context.
 * <p>
 * These classes are typically responsible for initializing or configuring
 * specific parts of the context, such as registering services, handlers, or performing any setup logic
 * required for the context's lifecycle.
 * <p>
 * This annotation is meta-annotated with {@code @Injectable}.
 * <pre> {@code
 * @ContextBootstrapper
 * public class DemoBootstrapper {
 *         @PostConstruct
 *         void init() {
 *             for (int i = 0; i < 100; i++) {
 *                 System.out.println("Test");
 *             }
 *         }
 *     }
 * }</pre>
 *
 * @see xyz.lorvinex.core.bean.annotation.Injectable
 */
@Injectable
@Inherited
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextBootstrapper {
}
