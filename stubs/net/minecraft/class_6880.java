// Stand-in for Minecraft's RegistryEntry: a holder of a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();
}
