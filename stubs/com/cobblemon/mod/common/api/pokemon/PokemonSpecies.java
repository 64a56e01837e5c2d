// Stand-in for Cobblemon's PokemonSpecies: the species of the stand-in spawn pool and their types.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the fixed species listed here exist in this stub, while Cobblemon loads every species from
 * its data.
 */
public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private static final String SPECIES = "pidgey normal,flying rattata normal caterpie bug vulpix fire pikachu electric"
            + " growlithe fire psyduck water geodude rock,ground eevee normal abra psychic gastly ghost,poison"
            + " dratini dragon larvitar rock,ground";
    private final Map<String, Species> byName = new HashMap<>();

    private PokemonSpecies() {
        String[] words = SPECIES.split(" ");
        for (int i = 0; i < words.length; i += 2) {
            byName.put(words[i], new Species(words[i], Arrays.stream(words[i + 1].split(",")).map(ElementalType::new).toList()));
        }
    }

    public Species getByName(String name) {
        return byName.get(name);
    }
}
