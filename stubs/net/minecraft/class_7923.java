// Stand-in for Minecraft's Registries; the root registry finds a registry by its key.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2378<>(null);
    public static final class_2378<class_2248> field_41175 = root(class_7924.field_41254, class_2960.method_60654("air"));
    public static final class_2378<class_1792> field_41178 = root(class_7924.field_41197, class_2960.method_60654("air"));
    public static final class_2378<class_1291> field_41174 = root(class_7924.field_41208, null);
    public static final class_2378<class_1761> field_44687 = root(class_7924.field_44688, null);

    static {
        // Bootstrap: the vanilla blocks exist before anything asks the registry for them.
        class_2246.bootstrap();
    }

    private static <T> class_2378<T> root(class_5321<class_2378<T>> key, class_2960 defaultId) {
        return class_2378.method_10230(field_41167, key.method_29177(), new class_2378<>(defaultId));
    }
}
