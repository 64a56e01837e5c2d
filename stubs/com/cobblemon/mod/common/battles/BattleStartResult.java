// Stand-in for Cobblemon's BattleStartResult: a started battle, or (ErroredBattleStart) the reasons it did not start.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BattleStartResult {
    private final PokemonBattle battle;

    BattleStartResult(PokemonBattle battle) {
        this.battle = battle;
    }

    public BattleStartResult ifSuccessful(Function1<PokemonBattle, Unit> action) {
        if (battle != null) action.invoke(battle);
        return this;
    }

    public BattleStartResult ifErrored(Function1<ErroredBattleStart, Unit> action) {
        if (this instanceof ErroredBattleStart errored) action.invoke(errored);
        return this;
    }
}
