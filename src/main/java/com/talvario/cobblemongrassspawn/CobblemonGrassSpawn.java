/*
 * Starts the mod once at startup by loading the shared config from the platform config folder and
 * then registering blocks, items, item groups, effects, networking, the grass encounter system and
 * the Cobblemon spawn disabler. On a client it also loads the client config, hooks client
 * battle-state events and registers a client command, while the server command is registered in
 * every environment. The spawn-pool bucket cache is built only after Cobblemon reports that it has
 * initialised and is cleared when the server stops, so it lives between those two events.
 */
package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.block.ModBlocks;
import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.talvario.cobblemongrassspawn.command.ClientGrassSpawnCommand;
import com.talvario.cobblemongrassspawn.command.GrassSpawnCommand;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;
import com.talvario.cobblemongrassspawn.encounter.CobblemonSpawnDisabler;
import com.talvario.cobblemongrassspawn.encounter.PokemonWeightSelector;
import com.talvario.cobblemongrassspawn.item.ModItemGroups;
import com.talvario.cobblemongrassspawn.item.ModItems;
import com.talvario.cobblemongrassspawn.network.ModNetworking;
import com.cobblemon.mod.common.api.events.CobblemonEvents;

import dev.architectury.event.events.client.ClientCommandRegistrationEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CobblemonGrassSpawn {

    /**
     * The id also names the logger, so every log line from this mod is tagged with it.
     */
    public static final String MOD_ID = "cobblemongrassspawn";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        LOGGER.info("Initializing {}", MOD_ID);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Debug mode is enabled");
        }

        DefaultConfig.loadConfig(Platform.getConfigFolder());

        ModBlocks.register();
        ModItems.register();
        ModItemGroups.register();
        ModMobEffects.register();
        ModNetworking.register();

        // Always register the encounter system, regardless of environment.
        // Also load client-only config + UI hooks when running with a client.
        GrassEncounterSystem.register();
        CobblemonSpawnDisabler.register();

        if (Platform.getEnvironment() == Env.CLIENT) {
            ClientConfig.loadConfig(Platform.getConfigFolder());
            WildEncounterBattleClientState.registerClientEvents();
            // The listener only registers the client command when the environment check above
            // passes.
            ClientCommandRegistrationEvent.EVENT.register((dispatcher, ctx) ->
                    ClientGrassSpawnCommand.register(dispatcher));
        }

        // This sits outside the client check, so the command is registered on dedicated servers as
        // well as on clients.
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) ->
                GrassSpawnCommand.register(dispatcher));

        // Build the spawn-pool bucket cache once Cobblemon has initialised,
        // and clear it again when the server stops.
        CobblemonEvents.COBBLEMON_INITIALISED.subscribe(evt -> {
            PokemonWeightSelector.rebuildSpawnPoolBucketCache();
            // Cobblemon's event API takes a Kotlin function that returns Unit, so the lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        LifecycleEvent.SERVER_STOPPED
                .register(server -> PokemonWeightSelector.clearSpawnPoolBucketCache());
    }
}
