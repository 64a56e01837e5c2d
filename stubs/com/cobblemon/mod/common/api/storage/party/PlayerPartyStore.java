// Stand-in for Cobblemon's PlayerPartyStore: six slots, gaps allowed.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;

public final class PlayerPartyStore implements Iterable<Pokemon> {
    private final Pokemon[] slots = new Pokemon[6];

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return Arrays.stream(slots).filter(Objects::nonNull).iterator();
    }

    public List<Pokemon> toGappyList() {
        return Arrays.asList(slots.clone());
    }

    /**
     * Ignores both flags, whereas Cobblemon copies the Pokémon for clone and heals them for
     * healPokemon.
     */
    public List<BattlePokemon> toBattleTeam(boolean clone, boolean healPokemon) {
        return Arrays.stream(slots).filter(Objects::nonNull)
                .map(pokemon -> new BattlePokemon(pokemon, pokemon, entity -> Unit.INSTANCE)).toList();
    }
}
