/*
 * Cancels Cobblemon entity spawns whose cause comes from a player spawner, but only while the
 * config flag is set. The flag is read on every spawn event, so a config change takes effect
 * without subscribing again.
 */
package com.talvario.cobblemongrassspawn.encounter;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;

/**
 * Disables normal Cobblemon player spawning when the config asks for it.
 */
public final class CobblemonSpawnDisabler {
    private CobblemonSpawnDisabler() {}

    public static void register() {
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(event -> {
            if (!DefaultConfig.shouldDisableCobblemonSpawns()) {
                return;
            }

            // Spawns from any other spawner type pass through untouched.
            if (event.getSpawnablePosition().getCause().getSpawner() instanceof PlayerSpawner) {
                event.cancel();
            }
        });
    }
}
