// Stand-in for Cobblemon's Species: a name and its types.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class Species {
    private final String name;
    private final List<ElementalType> types;

    public Species(String name, List<ElementalType> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }

    public Pokemon create(int level) {
        return new Pokemon(this, level);
    }

    public class_5250 getTranslatedName() {
        // Gives literal text with the first letter capitalised (pikachu gives Pikachu), where
        // Cobblemon gives translatable text.
        return class_2561.method_43470(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    @Override
    public String toString() {
        return name;
    }
}
