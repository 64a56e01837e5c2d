/*
 * Tracks on the client the battle the server marked as a wild encounter and, on every client tick,
 * loops the mod's battle music while that battle is Cobblemon's current client battle. markBattle
 * sets the mark from a queued network message. tick starts, restarts or stops the sound according
 * to the client config. clear stops the sound and drops the mark, either once the marked battle
 * has been seen and then left, or when the player quits. All state is static.
 */
package com.talvario.cobblemongrassspawn.client;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Plays the mod's battle music while the client's current battle is the marked wild encounter
 * battle.
 */
public final class WildEncounterBattleClientState {
    private static final class_3414 WILD_BATTLE_MUSIC =
            class_3414.method_47908(class_2960.method_60655(CobblemonGrassSpawn.MOD_ID, "wild_battle_music"));

    /**
     * Null when no battle is marked, and tick then returns at once.
     */
    private static UUID markedBattleId;
    /** The mark can arrive before the battle itself, so it only clears once its battle was seen. */
    private static boolean markedBattleSeen;
    /**
     * The sound instance started last, or null. tick checks it before starting a track so only one
     * copy plays, and stopMusic clears it.
     */
    private static class_1113 music;

    private WildEncounterBattleClientState() {}

    public static void registerClientEvents() {
        ClientTickEvent.CLIENT_POST.register(WildEncounterBattleClientState::tick);
        // Quitting stops any music and drops the mark, so neither carries over to the next world.
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> clear(class_310.method_1551()));
    }

    public static void markBattle(UUID battleId) {
        markedBattleId = battleId;
        // A new mark resets the flag, so the new battle is waited for even if an earlier battle
        // had been seen.
        markedBattleSeen = false;
    }

    private static void tick(class_310 client) {
        if (markedBattleId == null) return;
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        // Example: the mark arrives before the battle, so the battle is null and seen is false,
        // and the mark is kept. Once the battle was seen and then ends, the battle is null or has
        // another ID, so clear runs.
        if (battle == null || !markedBattleId.equals(battle.getBattleId())) {
            if (markedBattleSeen) clear(client);
            return;
        }
        markedBattleSeen = true;

        class_1144 soundManager = client.method_1483();
        // The config is read on each tick, so turning music off in the client config stops a
        // playing track on the next tick.
        if (!ClientConfig.shouldPlayCustomBattleMusic()) {
            stopMusic(soundManager);
        } else if (music == null || !soundManager.method_4877(music)) {
            // Started again whenever the track has finished, so it loops for the whole battle.
            music = class_1109.method_4757(WILD_BATTLE_MUSIC, 1.0F, ClientConfig.getCustomBattleMusicVolume());
            soundManager.method_4873(music);
        }
    }

    private static void clear(class_310 client) {
        // The sound is stopped before the mark is dropped, because after that tick returns early
        // and would never reach stopMusic.
        stopMusic(client.method_1483());
        markedBattleId = null;
        markedBattleSeen = false;
    }

    private static void stopMusic(class_1144 soundManager) {
        if (music != null) {
            soundManager.method_4870(music);
            music = null;
        }
    }
}
