/*
 * Registers the two server-to-client payloads, the glow mark and the battle-started mark. On a
 * client, each receiver passes its message to context.queue, and the queued work updates
 * WildEncounterGlowClientState or WildEncounterBattleClientState. On a dedicated server only the
 * payload types are registered, so the client state classes are never called there.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

public final class ModNetworking {

    private ModNetworking() {}

    /**
     * Both messages go from server to client. On a client the receivers register the payload
     * types too; a dedicated server only registers the types it sends.
     */
    public static void register() {
        if (Platform.getEnvironment() == Env.CLIENT) {
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, WildEncounterGlowMessage.ID, WildEncounterGlowMessage.CODEC,
                    (message, context) -> context.queue(() -> {
                        // glowing is false only in messages built by
                        // WildEncounterGlowMessage.hide, whose colour 0 is not read here.
                        if (message.glowing()) {
                            WildEncounterGlowClientState.markGlowing(message.pokemonId(), message.color());
                        } else {
                            WildEncounterGlowClientState.unmarkGlowing(message.pokemonId());
                        }
                    }));
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, WildEncounterBattleStartedMessage.ID,
                    WildEncounterBattleStartedMessage.CODEC,
                    (message, context) -> context.queue(() -> WildEncounterBattleClientState.markBattle(message.battleId())));
        } else {
            // Both message types still need registering here, because the server encodes and sends
            // them.
            NetworkManager.registerS2CPayloadType(WildEncounterGlowMessage.ID, WildEncounterGlowMessage.CODEC);
            NetworkManager.registerS2CPayloadType(WildEncounterBattleStartedMessage.ID, WildEncounterBattleStartedMessage.CODEC);
        }
    }
}
