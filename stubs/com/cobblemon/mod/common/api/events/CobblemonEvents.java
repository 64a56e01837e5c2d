// Stand-in for Cobblemon's CobblemonEvents (the two events the mod subscribes to).
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import kotlin.Unit;

public final class CobblemonEvents {
    public static final EventObservable<Unit> COBBLEMON_INITIALISED = new EventObservable<>();
    public static final EventObservable<SpawnEvent<PokemonEntity>> POKEMON_ENTITY_SPAWN = new EventObservable<>();
}
