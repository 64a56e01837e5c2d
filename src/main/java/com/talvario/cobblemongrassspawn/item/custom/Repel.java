package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.effect.ModMobEffects;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Using the item gives its effect for the configured duration and takes one item, except in
 * creative.
 */
public class Repel extends class_1792 {
    private final Supplier<RegistrySupplier<class_1291>> effect;
    private final IntSupplier duration;

    public Repel(class_1792.class_1793 settings, RepelType repelType) {
        this(settings, () -> ModMobEffects.REPEL, repelType::getDuration);
    }

    /**
     * The effect is looked up on use, because items are registered before the effects.
     */
    protected Repel(class_1792.class_1793 settings, Supplier<RegistrySupplier<class_1291>> effect, IntSupplier duration) {
        super(settings);
        this.effect = effect;
        this.duration = duration;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.method_8608()) {
            user.method_6092(new class_1293(getReference(effect.get()), duration.getAsInt()));
            stack.method_57008(1, user);
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * The registry entry of the effect, which is what living entities key their effects by.
     */
    public static class_6880<class_1291> getReference(RegistrySupplier<class_1291> effect) {
        return class_7923.field_41174.method_47983(effect.get());
    }
}
