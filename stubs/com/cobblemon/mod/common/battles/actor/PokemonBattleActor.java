// Stand-in for Cobblemon's PokemonBattleActor (a wild Pokémon in battle).
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;
import java.util.UUID;

public final class PokemonBattleActor extends BattleActor {
    private final float fleeDistance;
    private final StrongBattleAI battleAI;

    public PokemonBattleActor(UUID uuid, BattlePokemon pokemon, float fleeDistance, StrongBattleAI battleAI) {
        super(uuid, List.of(pokemon));
        this.fleeDistance = fleeDistance;
        this.battleAI = battleAI;
    }
}
