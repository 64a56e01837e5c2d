// Stand-in for Minecraft's Registry: ids to values, one entry object per value.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<T, class_6880<T>> entries = new IdentityHashMap<>();
    private final class_2960 defaultId;

    /** A registry with a default id answers unknown ids with that id's value, as the block registry does with air. */
    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        registry.ids.put(value, id);
        return value;
    }

    public T method_10223(class_2960 id) {
        T value = values.get(id);
        return value != null || defaultId == null ? value : values.get(defaultId);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public class_6880<T> method_47983(T value) {
        if (!ids.containsKey(value)) throw new IllegalStateException("Unregistered value " + value);
        return entries.computeIfAbsent(value, v -> () -> v);
    }

    public Iterable<T> values() {
        return values.values();
    }
}
