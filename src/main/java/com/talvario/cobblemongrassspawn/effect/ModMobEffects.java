package com.talvario.cobblemongrassspawn.effect;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.item.custom.LureType;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.EnumMap;

import net.minecraft.class_1291;
import net.minecraft.class_4081;
import net.minecraft.class_7924;

/**
 * Holds the mod's mob effects: the repel and one lure effect per lure type, each with the lure's
 * item id. They stay null until register() runs.
 */
public final class ModMobEffects {
    public static final DeferredRegister<class_1291> MOB_EFFECTS =
            DeferredRegister.create(CobblemonGrassSpawn.MOD_ID, class_7924.field_41208);

    public static RegistrySupplier<class_1291> REPEL;
    private static final EnumMap<LureType, RegistrySupplier<class_1291>> LURES = new EnumMap<>(LureType.class);

    private ModMobEffects() {}

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering mob effects for cobblemongrassspawn");
        // The effects have no behaviour of their own: the encounter system and the weight
        // selector check for them.
        REPEL = MOB_EFFECTS.register("repel", () -> new class_1291(class_4081.field_18271, 0x9B59D0) {});
        for (LureType lureType : LureType.values()) {
            LURES.put(lureType, MOB_EFFECTS.register(lureType.getName(), () ->
                    new class_1291(class_4081.field_18271, 0xF2C94C) {}));
        }
        MOB_EFFECTS.register();
    }

    public static RegistrySupplier<class_1291> getLure(LureType lureType) {
        return LURES.get(lureType);
    }
}
