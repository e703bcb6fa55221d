package xyz.lorvinex.core.context;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import xyz.lorvinex.core.context.annotation.Discover;
import xyz.lorvinex.core.exception.ContextInitializationException;

/**
 * Starts a context for an application class annotated with {@link Discover}: the application's base packages are
 * scanned first, then the library's own, so that the library provides only the beans the application lacks.
 */
public class PluginContext extends AnnotationConfigApplicationContext {

    public PluginContext(Class<?> application) {
        Discover discover = application.getAnnotation(Discover.class);
        if (discover == null) {
            // Without @Discover there are no base packages to scan.
            throw new ContextInitializationException(application.getName() + " is not annotated with @Discover");
        }
        try {
            register(application);
            // Application packages are scanned before the library's, so the application's beans
            // are registered first and the library's @ActivateWhenBeanMissing methods skip those
            // types.
            scan(discover.basePackages());
            scan("xyz.lorvinex");
            refresh();
        } catch (RuntimeException e) {
            // A failure while registering, scanning or refreshing surfaces as
            // ContextInitializationException, with its cause kept.
            throw new ContextInitializationException("The context of " + application.getName() + " failed to start", e);
        }
    }
}
