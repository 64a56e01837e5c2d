package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.effect.ModMobEffects;

import net.minecraft.class_1792;

/**
 * Used like a repel, but gives the lure effect of its type for the lure's duration.
 */
public class Lure extends Repel {
    public Lure(class_1792.class_1793 settings, LureType lureType) {
        super(settings, () -> ModMobEffects.getLure(lureType), lureType::getDuration);
    }
}
