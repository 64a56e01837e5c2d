// Stand-in for Cobblemon's PlayerSpawner: spawns one Pokémon near its player unless a spawn handler cancels it.
package com.cobblemon.mod.common.api.spawning.spawner;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.api.spawning.SpawnablePosition;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import net.minecraft.class_3222;

public final class PlayerSpawner implements Spawner {
    private final class_3222 player;

    public PlayerSpawner(class_3222 player) {
        this.player = player;
    }

    /** The spawned entity, or null when the spawn was cancelled. */
    public PokemonEntity spawn(Species species, int level) {
        PokemonEntity entity = new PokemonEntity(player.method_51469(), species.create(level));
        entity.method_23327(player.method_19538().field_1352 + 6, player.method_23318(), player.method_19538().field_1350);
        SpawnEvent<PokemonEntity> event = new SpawnEvent<>(entity, new SpawnablePosition(new SpawnCause(this)));
        CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(event);
        if (event.isCanceled()) return null;
        player.method_51469().method_8649(entity);
        return entity;
    }
}
