package com.talvario.cobblemongrassspawn.encounter;

import com.cobblemon.mod.common.pokemon.Species;

/**
 * A species from the world spawn pool, the bucket it spawns in and its spawn weight.
 */
public record WeightedPokemon(Species species, String source, float weight) {}
