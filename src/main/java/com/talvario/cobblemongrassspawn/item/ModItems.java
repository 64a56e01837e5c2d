/*
 * Declares the mod's items in a DeferredRegister: three repels, three lures, the block item for
 * Repel Incense, and one lure for each LureType that reports a Pokémon type. Each public field
 * stays null until register runs, then holds a supplier whose get() yields the item once the
 * registry has been filled. ModItemGroups reads these fields and getTypeLures to fill its tab.
 */
package com.talvario.cobblemongrassspawn.item;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.block.ModBlocks;
import com.talvario.cobblemongrassspawn.item.custom.Lure;
import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.talvario.cobblemongrassspawn.item.custom.Repel;
import com.talvario.cobblemongrassspawn.item.custom.RepelType;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Collection;
import java.util.EnumMap;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

/**
 * Handles the registration of our mod items
 */
public class ModItems {

    // Items
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("cobblemongrassspawn", class_7924.field_41197);
    /**
     * This field and the six below it are assigned only by register.
     */
    public static RegistrySupplier<class_1792> NORMAL_REPEL;
    public static RegistrySupplier<class_1792> SUPER_REPEL;
    public static RegistrySupplier<class_1792> MAX_REPEL;
    public static RegistrySupplier<class_1792> NORMAL_LURE;
    public static RegistrySupplier<class_1792> SUPER_LURE;
    public static RegistrySupplier<class_1792> MAX_LURE;
    public static RegistrySupplier<class_1792> REPEL_INCENSE;
    /**
     * An EnumMap, so values come back in LureType declaration order, which fixes their order in
     * the creative tab.
     */
    private static final EnumMap<LureType, RegistrySupplier<class_1792>> TYPE_LURES = new EnumMap<>(LureType.class);

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering items for cobblemongrassspawn");
        
        NORMAL_REPEL = ITEMS.register("normal_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.NORMAL));
        SUPER_REPEL = ITEMS.register("super_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.SUPER));
        MAX_REPEL = ITEMS.register("max_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.MAX));

        NORMAL_LURE = ITEMS.register("normal_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.NORMAL));
        SUPER_LURE = ITEMS.register("super_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.SUPER));
        MAX_LURE = ITEMS.register("max_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.MAX));
        // ModBlocks.REPEL_INCENSE.get() runs only inside the supplier, so the block must already
        // be registered when the item is created.
        REPEL_INCENSE = ITEMS.register("repel_incense", () ->
                new class_1747(ModBlocks.REPEL_INCENSE.get(), new class_1792.class_1793()));

        // Only types whose hasPokemonType is true are registered, each under its own getName()
        // registry name; the loop variable is a fresh value each iteration, so each lambda
        // captures its own type.
        for (LureType lureType : LureType.values()) {
            if (lureType.hasPokemonType()) {
                TYPE_LURES.put(lureType, ITEMS.register(lureType.getName(), () ->
                        new Lure(new class_1792.class_1793(), lureType)));
            }
        }
        
        // Runs after every entry is added so all items reach the platform registry.
        ITEMS.register();
    }

    /**
     * Returns the map's live values view, which is empty before register runs.
     */
    public static Collection<RegistrySupplier<class_1792>> getTypeLures() {
        return TYPE_LURES.values();
    }
}
