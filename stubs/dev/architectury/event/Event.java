// Stand-in for Architectury's Event: listeners, and an invoker that calls each in turn.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : List.copyOf(listeners)) {
                try {
                    method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // Every listener runs and null comes back, with no early stop on a result as in
            // Architectury.
            return null;
        });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
