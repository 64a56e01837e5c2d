/*
 * Hooks two Entity methods on the client. When an entity is a Pokémon entity whose Pokémon UUID
 * has a colour in WildEncounterGlowClientState, the boolean method returns true and the integer
 * method returns that colour. Every other entity keeps the vanilla result.
 */
package com.talvario.cobblemongrassspawn.mixin.client;

import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Renders a wild encounter Pokémon glowing in its rarity colour while the client marks it.
 */
@Mixin(class_1297.class)
public abstract class EntityGlowMixin {
    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true)
    private void cobblemongrassspawn$isGlowing(CallbackInfoReturnable<Boolean> cir) {
        // The original method only gets skipped when a colour is marked, so vanilla glowing still
        // works for all other entities.
        if (cobblemongrassspawn$glowColor() != null) cir.setReturnValue(true);
    }

    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true)
    private void cobblemongrassspawn$getTeamColorValue(CallbackInfoReturnable<Integer> cir) {
        Integer color = cobblemongrassspawn$glowColor();
        // The colour is the rarity colour sent in the glow message, for example 0x55FF55 for an
        // uncommon encounter.
        if (color != null) cir.setReturnValue(color);
    }

    @Unique
    private Integer cobblemongrassspawn$glowColor() {
        // The cast through Object lets the mixin test its target's type. The lookup is keyed by
        // the Pokémon's UUID, which is what the glow message carries, not by the entity's UUID.
        return (Object) this instanceof PokemonEntity pokemonEntity
                ? WildEncounterGlowClientState.getGlowColor(pokemonEntity.getPokemon().getUuid())
                : null;
    }
}
