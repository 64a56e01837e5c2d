// Stand-in for Cobblemon's PokemonSpawnDetail: a spawn detail naming the Pokémon it spawns.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;

public final class PokemonSpawnDetail extends SpawnDetail {
    private final PokemonProperties pokemon;

    public PokemonSpawnDetail(SpawnBucket bucket, float weight, PokemonProperties pokemon) {
        super(bucket, weight);
        this.pokemon = pokemon;
    }

    public PokemonProperties getPokemon() {
        return pokemon;
    }
}
