// Stand-in for Cobblemon's BattleActor: one side's participant and its Pokémon.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.List;
import java.util.UUID;

public abstract class BattleActor {
    private final UUID uuid;
    private final List<BattlePokemon> pokemonList;

    protected BattleActor(UUID uuid, List<BattlePokemon> pokemonList) {
        this.uuid = uuid;
        this.pokemonList = pokemonList;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isForPokemon(PokemonEntity entity) {
        return pokemonList.stream().anyMatch(p -> p.getEffectedPokemon().getUuid().equals(entity.getPokemon().getUuid()));
    }
}
