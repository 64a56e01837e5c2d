// Stand-in for Cobblemon's BattleSide.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import java.util.List;

public final class BattleSide {
    private final List<BattleActor> actors;

    public BattleSide(BattleActor... actors) {
        this.actors = List.of(actors);
    }

    public List<BattleActor> getActors() {
        return actors;
    }
}
