// Stand-in for Cobblemon's PokemonEntity: a living entity carrying its Pokemon.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;

    public PokemonEntity(class_3218 world, Pokemon pokemon) {
        super(world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    public class_2561 method_5477() {
        return pokemon.getSpecies().getTranslatedName();
    }
}
