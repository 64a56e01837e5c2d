package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.network.WildEncounterGlowMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * A battle against a Pokémon this mod spawned. It holds IDs, not references, and resolves them
 * through the level when the battle ends.
 */
public class WildEncounterBattleInstance {
    private final UUID playerId;
    private final UUID pokemonEntityId;
    private final UUID pokemonId;
    private final PokemonBattle battle;
    private final class_3218 level;

    public WildEncounterBattleInstance(UUID playerId, UUID pokemonEntityId, UUID pokemonId, PokemonBattle battle, class_3218 level) {
        this.playerId = playerId;
        this.pokemonEntityId = pokemonEntityId;
        this.pokemonId = pokemonId;
        this.battle = battle;
        this.level = level;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public PokemonBattle getBattle() {
        return battle;
    }

    /**
     * Removes the glow for the player if online, and the wild Pokémon if it is still there.
     */
    public void onBattleEnd() {
        WildEncounterBattleManager.unregister(this);
        class_3222 player = level.method_8503().method_3760().method_14602(playerId);
        if (player != null) {
            NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.hide(pokemonId));
        }
        discardPokemon();
    }

    void discardPokemon() {
        class_1297 entity = level.method_14190(pokemonEntityId);
        if (entity != null && entity.method_5805()) {
            entity.method_31472();
        }
    }
}
