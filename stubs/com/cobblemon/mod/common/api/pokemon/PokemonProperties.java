// Stand-in for Cobblemon's PokemonProperties (the species name only).
package com.cobblemon.mod.common.api.pokemon;

public record PokemonProperties(String getSpecies) {
}
