// Stand-in for Cobblemon's event observables: handlers in the order they subscribed.
package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventObservable<T> {
    private final List<Consumer<T>> handlers = new ArrayList<>();

    /**
     * Unlike Cobblemon's, this takes no priority and returns no subscription.
     */
    public void subscribe(Function1<T, Unit> handler) {
        handlers.add(handler::invoke);
    }

    public void subscribe(Consumer<T> handler) {
        handlers.add(handler);
    }

    public void emit(T event) {
        for (Consumer<T> handler : List.copyOf(handlers)) handler.accept(event);
    }
}
