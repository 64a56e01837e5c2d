/*
 * Keeps the wild encounter battles under way in one static map from battle ID to instance.
 * register adds an instance when its battle starts, unregister drops it when the battle ends, and
 * cleanupPlayer drops every battle of one player and discards the wild Pokémon of each battle it
 * drops.
 */
package com.talvario.cobblemongrassspawn;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Wild encounter battles under way, keyed by battle ID.
 */
public final class WildEncounterBattleManager {
    private static final Map<UUID, WildEncounterBattleInstance> BATTLES = new HashMap<>();

    private WildEncounterBattleManager() {}

    public static void register(WildEncounterBattleInstance instance) {
        // A second instance under the same battle ID replaces the first.
        BATTLES.put(instance.getBattle().getBattleId(), instance);
    }

    public static void unregister(WildEncounterBattleInstance instance) {
        // The two-argument remove only drops the entry while it still maps to this very instance,
        // so an older instance cannot unregister a newer one under the same ID.
        BATTLES.remove(instance.getBattle().getBattleId(), instance);
    }

    /**
     * Drops the player's battles and discards their wild Pokémon.
     */
    public static void cleanupPlayer(UUID playerId) {
        Iterator<WildEncounterBattleInstance> instances = BATTLES.values().iterator();
        while (instances.hasNext()) {
            WildEncounterBattleInstance instance = instances.next();
            if (instance.getPlayerId().equals(playerId)) {
                // Removing through the iterator lets entries go while the values are still being
                // walked.
                instances.remove();
                instance.discardPokemon();
            }
        }
    }
}
