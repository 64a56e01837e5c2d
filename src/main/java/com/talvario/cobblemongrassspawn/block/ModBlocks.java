/*
 * Registers the mod's single block, the repel incense block, through a deferred register under the
 * mod's namespace. REPEL_INCENSE stays null until register() has run.
 */
package com.talvario.cobblemongrassspawn.block;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2248;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

public final class ModBlocks {
    public static final DeferredRegister<class_2248> BLOCKS =
            DeferredRegister.create("cobblemongrassspawn", class_7924.field_41254);

    public static RegistrySupplier<class_2248> REPEL_INCENSE;

    private ModBlocks() {}

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering blocks for cobblemongrassspawn");
        // The supplier builds the block lazily. BLOCKS.register() below submits the entries added
        // so far, so entries must be added before that call.
        REPEL_INCENSE = BLOCKS.register("repel_incense", () ->
                new RepelIncenseBlock(class_4970.class_2251.method_9637()
                        .method_9632(0.2F)
                        .method_22488())
        );
        BLOCKS.register();
    }
}
