/*
 * Registers or unregisters listener objects and exposes the executor that triggers their handler
 * methods.
 */
package xyz.lorvinex.core.listener;

import xyz.lorvinex.core.bean.annotation.NoProxy;

@NoProxy
public interface ListenerFactory<T, E> {

    PluginEventExecutor<T, E> getExecutor();

    void registerEvents(Object listener);

    void unregisterEvents(Object listener);
}
