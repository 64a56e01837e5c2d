/*
 * Builds one creative tab that lists the repels, lures, Repel Incense and every type-specific
 * lure, registered through an Architectury DeferredRegister. The icon and entry lambdas call get()
 * on ModItems suppliers, so ModItems.register must have run before the tab's icon or contents are
 * built.
 */
package com.talvario.cobblemongrassspawn.item;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

/**
 * Handles the registration of creative mode item groups
 */
public class ModItemGroups {
    // Items group 
    public static final DeferredRegister<class_1761> CREATIVE_TABS = DeferredRegister.create(
            "cobblemongrassspawn",
            class_7924.field_44688
    );
    
    /**
     * Null until register runs.
     */
    public static RegistrySupplier<class_1761> GRASS_ENCOUNTER_ITEMS_GROUP;

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering item groups for cobblemongrassspawn");
        
        // The whole builder runs inside the supplier, so nothing here is built until the deferred
        // register creates the tab.
        GRASS_ENCOUNTER_ITEMS_GROUP = CREATIVE_TABS.register("cobblemongrassspawn_items",
                () -> class_1761.method_47307(null, -1)
                        .method_47320(() -> new class_1799(ModItems.NORMAL_REPEL.get()))
                        .method_47321(class_2561.method_43471("itemgroup.cobblemongrassspawn.items"))
                        .method_47317((displayContext, entries) -> {
                            // Standard items group
                            entries.method_45421(ModItems.NORMAL_REPEL.get());
                            // Entries appear in the tab in the order they are added here.
                            entries.method_45421(ModItems.SUPER_REPEL.get());
                            entries.method_45421(ModItems.MAX_REPEL.get());
                            entries.method_45421(ModItems.NORMAL_LURE.get());
                            entries.method_45421(ModItems.SUPER_LURE.get());
                            entries.method_45421(ModItems.MAX_LURE.get());
                            entries.method_45421(ModItems.REPEL_INCENSE.get());
                            // Type-specific lures
                            ModItems.getTypeLures().forEach(item -> entries.method_45421(item.get()));
                        })
                        .method_47324()
        );
        
        // Called after the tab entry is added so the deferred register hands it to the platform.
        CREATIVE_TABS.register();
    }
}
