package com.talvario.cobblemongrassspawn;

/**
 * Given to Cobblemon's PokemonBattle by PokemonBattleMixin, so a battle can hold its wild encounter.
 */
public interface WildEncounterBattle {
    void barto_setWildEncounterBattle(WildEncounterBattleInstance instance);
}
