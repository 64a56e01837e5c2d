// Stand-in for Cobblemon's BattleRegistry: the battles under way, by id.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.functions.Function3;
import net.minecraft.class_3222;

public final class BattleRegistry {
    private static final Map<UUID, PokemonBattle> BATTLES = new LinkedHashMap<>();
    /** Makes each new battle; the host console puts the effect of a mixin on PokemonBattle in here. */
    public static Function3<BattleFormat, BattleSide, BattleSide, PokemonBattle> battleFactory = PokemonBattle::new;

    /** Errors when a player is already battling, or when the battle cannot be made. */
    public static BattleStartResult startBattle(BattleFormat format, BattleSide side1, BattleSide side2, boolean canPreempt) {
        for (BattleSide side : List.of(side1, side2)) {
            for (BattleActor actor : side.getActors()) {
                if (actor instanceof PlayerBattleActor && getBattle(actor.getUuid()) != null) {
                    return new ErroredBattleStart(List.of("player already in battle: " + actor.getUuid()));
                }
            }
        }
        PokemonBattle battle;
        try {
            battle = battleFactory.invoke(format, side1, side2);
        } catch (RuntimeException e) {
            return new ErroredBattleStart(List.of(String.valueOf(e.getMessage())));
        }
        BATTLES.put(battle.getBattleId(), battle);
        return new BattleStartResult(battle);
    }

    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        return getBattle(player.method_5667());
    }

    private static PokemonBattle getBattle(UUID playerId) {
        for (PokemonBattle battle : BATTLES.values()) {
            for (BattleActor actor : battle.getActors()) {
                if (actor instanceof PlayerBattleActor && actor.getUuid().equals(playerId)) return battle;
            }
        }
        return null;
    }

    public static void closeBattle(PokemonBattle battle) {
        BATTLES.remove(battle.getBattleId());
    }
}
