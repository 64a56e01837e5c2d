// Stand-in for Cobblemon's BattlePokemon.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BattlePokemon {
    private final Pokemon originalPokemon;
    private final Pokemon effectedPokemon;
    /**
     * This is never called here, where Cobblemon runs it on the entity after battle.
     */
    private final Function1<PokemonEntity, Unit> postBattleEntityOperation;

    public BattlePokemon(Pokemon originalPokemon, Pokemon effectedPokemon, Function1<PokemonEntity, Unit> postBattleEntityOperation) {
        this.originalPokemon = originalPokemon;
        this.effectedPokemon = effectedPokemon;
        this.postBattleEntityOperation = postBattleEntityOperation;
    }

    public Pokemon getEffectedPokemon() {
        return effectedPokemon;
    }
}
