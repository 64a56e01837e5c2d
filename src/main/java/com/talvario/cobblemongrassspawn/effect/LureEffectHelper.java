package com.talvario.cobblemongrassspawn.effect;

import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.talvario.cobblemongrassspawn.item.custom.Repel;

import net.minecraft.class_1657;

public final class LureEffectHelper {

    private LureEffectHelper() {}

    /**
     * Returns the player's active lure, or null without one. Lure types are checked from the last
     * declared, so a type lure wins over a plain lure active beside it.
     */
    public static LureType getActiveEffect(class_1657 player) {
        LureType[] lureTypes = LureType.values();
        for (int i = lureTypes.length - 1; i >= 0; i--) {
            if (player.method_6059(Repel.getReference(ModMobEffects.getLure(lureTypes[i])))) {
                return lureTypes[i];
            }
        }
        return null;
    }
}
