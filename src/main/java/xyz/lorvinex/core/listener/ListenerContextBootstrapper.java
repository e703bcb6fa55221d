/*
 * Connects beans that declare Listen methods to a ListenerFactory for as long as the context runs.
 * On refresh it walks every bean definition, hands each matching bean to the factory and remembers
 * it. On close it unregisters exactly those beans and forgets them. When the context has no
 * factory, neither step calls one.
 */
package xyz.lorvinex.core.listener;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.util.ReflectionUtils;

import xyz.lorvinex.core.context.annotation.ContextBootstrapper;
import xyz.lorvinex.core.event.Listen;

/**
 * Hands every bean with a {@link Listen} method to the context's {@link ListenerFactory}, when it has one:
 * registered once the context has started, unregistered when it closes.
 */
@ContextBootstrapper
public class ListenerContextBootstrapper {

    /**
     * The beans handed over on refresh, kept so that close unregisters the same instances.
     */
    private final List<Object> listeners = new ArrayList<>();

    @EventListener
    void register(ContextRefreshedEvent event) {
        ApplicationContext context = event.getApplicationContext();
        context.getBeanProvider(ListenerFactory.class).ifAvailable(factory -> {
            for (String name : context.getBeanDefinitionNames()) {
                // getType may return null when the type cannot be determined; such beans are
                // skipped.
                Class<?> type = context.getType(name);
                // getUniqueDeclaredMethods also walks superclasses, so an inherited Listen method
                // counts as well.
                if (type != null && ReflectionUtils.getUniqueDeclaredMethods(type,
                        method -> method.isAnnotationPresent(Listen.class)).length > 0) {
                    Object listener = context.getBean(name);
                    factory.registerEvents(listener);
                    listeners.add(listener);
                }
            }
        });
    }

    @EventListener
    void unregister(ContextClosedEvent event) {
        event.getApplicationContext().getBeanProvider(ListenerFactory.class)
                .ifAvailable(factory -> listeners.forEach(factory::unregisterEvents));
        // Cleared even when no factory exists, so a later refresh starts from an empty list.
        listeners.clear();
    }
}
