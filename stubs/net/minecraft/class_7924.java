// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

/**
 * Only five registry keys are defined here; Minecraft's RegistryKeys defines many more.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("creative_mode_tab");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");

    private static <T> class_5321<class_2378<T>> key(String id) {
        return class_5321.method_29180(class_2960.method_60654(id));
    }
}
