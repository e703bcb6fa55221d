/*
 * Creates a T for each listener method and triggers an event on that method.
 */
package xyz.lorvinex.core.listener;

import java.lang.reflect.Method;

public interface PluginEventExecutor<T, E> {
  T create(Object listener, Method method);

  void triggerEvent(Object listener, Method method, E event);
}
