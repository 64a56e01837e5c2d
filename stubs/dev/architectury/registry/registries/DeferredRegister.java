// Stand-in for Architectury's DeferredRegister: entries are queued, then put into the registry by register().
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, Supplier<? extends T>> queued = new LinkedHashMap<>();
    private final Map<class_2960, T> created = new LinkedHashMap<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        class_2960 id = class_2960.method_60655(modId, name);
        queued.put(id, supplier);
        return new RegistrySupplier<>() {
            public class_2960 getId() {
                return id;
            }

            public R get() {
                R value = (R) created.get(id);
                if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
                return value;
            }
        };
    }

    /**
     * Architectury throws on a second call and registers later entries at once; this stub instead
     * registers, on each call, only what was queued since the last one.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        class_2378<T> registry = (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());
        queued.forEach((id, supplier) -> created.put(id, class_2378.method_10230(registry, id, supplier.get())));
        queued.clear();
    }
}
