/*
 * Keeps a client-side map from Pokémon UUID to glow color, filled by markGlowing and emptied by
 * unmarkGlowing. Lookups return null while the client config has the glow off, but the stored
 * entries are not cleared, so they apply again once it is turned back on.
 */
package com.talvario.cobblemongrassspawn.client;

import com.talvario.cobblemongrassspawn.config.ClientConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WildEncounterGlowClientState {
    private static final Map<UUID, Integer> GLOWING_POKEMON = new HashMap<>();

    private WildEncounterGlowClientState() {}

    public static void markGlowing(UUID pokemonId, int color) {
        GLOWING_POKEMON.put(pokemonId, color);
    }

    public static void unmarkGlowing(UUID pokemonId) {
        GLOWING_POKEMON.remove(pokemonId);
    }

    public static Integer getGlowColor(UUID pokemonId) {
        return ClientConfig.shouldShowWildEncounterGlow() ? GLOWING_POKEMON.get(pokemonId) : null;
    }
}
