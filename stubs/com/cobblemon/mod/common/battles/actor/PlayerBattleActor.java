// Stand-in for Cobblemon's PlayerBattleActor.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;
import java.util.UUID;

public final class PlayerBattleActor extends BattleActor {
    public PlayerBattleActor(UUID uuid, List<BattlePokemon> pokemonList) {
        super(uuid, pokemonList);
    }
}
