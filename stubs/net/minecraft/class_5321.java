// Stand-in for Minecraft's RegistryKey: the registry's id and the value's id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registryId) {
        return new class_5321<>(class_2960.method_60654("root"), registryId);
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 id) {
        return new class_5321<>(registryKey.method_29177(), id);
    }
}
