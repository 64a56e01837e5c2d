// Stand-in for Architectury's RegistrySupplier: a deferred entry, usable once its register has run.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

public interface RegistrySupplier<T> extends Supplier<T>, class_6880<T> {
    class_2960 getId();

    @Override
    default T comp_349() {
        return get();
    }
}
