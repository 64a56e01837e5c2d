// Stand-in for Cobblemon's PokemonBattle: two sides, an id, and the handlers run once it ends.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Battles here run no turns and end only when end() is called, whereas Cobblemon plays each battle
 * out in its Showdown engine.
 */
public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final BattleFormat format;
    private final List<BattleActor> actors = new ArrayList<>();
    private final List<Function1<PokemonBattle, Unit>> onEndHandlers = new ArrayList<>();
    private boolean ended;

    public PokemonBattle(BattleFormat format, BattleSide side1, BattleSide side2) {
        this.format = format;
        actors.addAll(side1.getActors());
        actors.addAll(side2.getActors());
    }

    public UUID getBattleId() {
        return battleId;
    }

    public boolean getEnded() {
        return ended;
    }

    public Iterable<BattleActor> getActors() {
        return actors;
    }

    public List<Function1<PokemonBattle, Unit>> getOnEndHandlers() {
        return onEndHandlers;
    }

    public void end() {
        if (ended) return;
        ended = true;
        BattleRegistry.closeBattle(this);
        for (Function1<PokemonBattle, Unit> handler : List.copyOf(onEndHandlers)) handler.invoke(this);
    }
}
