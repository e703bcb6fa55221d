package platform;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.springframework.util.ReflectionUtils;

import xyz.lorvinex.core.bean.annotation.Injectable;
import xyz.lorvinex.core.event.Listen;
import xyz.lorvinex.core.listener.ListenerFactory;
import xyz.lorvinex.core.listener.PluginEventExecutor;

/**
 * Stand-in for the plug-in platform that loads plug-ins and delivers their events, which cannot be had here:
 * an in-process dispatch for the tests and the example, whose handle per listener method consumes events.
 */
@Injectable
public class StandInPlatform implements ListenerFactory<Consumer<Object>, Object>,
        PluginEventExecutor<Consumer<Object>, Object> {

    private final Map<Object, List<Consumer<Object>>> handles = new ConcurrentHashMap<>();

    @Override
    public PluginEventExecutor<Consumer<Object>, Object> getExecutor() {
        return this;
    }

    @Override
    public void registerEvents(Object listener) {
        handles.put(listener, Arrays.stream(ReflectionUtils.getUniqueDeclaredMethods(listener.getClass(),
                method -> method.isAnnotationPresent(Listen.class))).map(method -> getExecutor().create(listener, method)).toList());
    }

    @Override
    public void unregisterEvents(Object listener) {
        handles.remove(listener);
    }

    @Override
    public Consumer<Object> create(Object listener, Method method) {
        return event -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                triggerEvent(listener, method, event);
            }
        };
    }

    @Override
    public void triggerEvent(Object listener, Method method, Object event) {
        ReflectionUtils.makeAccessible(method);
        ReflectionUtils.invokeMethod(method, listener, event);
    }

    /**
     * Fires an event to every registered handle.
     */
    public void fire(Object event) {
        handles.values().forEach(list -> list.forEach(handle -> handle.accept(event)));
    }
}
