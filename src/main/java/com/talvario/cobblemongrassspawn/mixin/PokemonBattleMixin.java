/*
 * Mixes a field and its setter into Cobblemon's PokemonBattle, so any battle can be cast to
 * WildEncounterBattle and given its WildEncounterBattleInstance. remap = false because the target
 * is a Cobblemon class.
 */
package com.talvario.cobblemongrassspawn.mixin;

import com.talvario.cobblemongrassspawn.WildEncounterBattle;
import com.talvario.cobblemongrassspawn.WildEncounterBattleInstance;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets every Cobblemon battle hold the wild encounter it was started for.
 */
@Mixin(value = PokemonBattle.class, remap = false)
public abstract class PokemonBattleMixin implements WildEncounterBattle {
    @Unique
    private WildEncounterBattleInstance barto_wildEncounterBattle;

    @Override
    public void barto_setWildEncounterBattle(WildEncounterBattleInstance instance) {
        this.barto_wildEncounterBattle = instance;
    }
}
