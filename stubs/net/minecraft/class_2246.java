// Stand-in for Minecraft's Blocks: the blocks the mod and its default config name, all plain.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10382 = register("water");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10219 = register("grass_block");

    static {
        String ids = "short_grass tall_grass fern large_fern cave_vines_plant cave_vines vine twisting_vines"
                + " warped_roots rose_bush dandelion poppy blue_orchid allium azure_bluet red_tulip orange_tulip"
                + " pink_tulip white_tulip oxeye_daisy cornflower lily_of_the_valley torchflower pink_petals"
                + " oak_sapling spruce_sapling birch_sapling jungle_sapling dark_oak_sapling acacia_sapling"
                + " hanging_roots red_mushroom brown_mushroom crimson_fungus warped_fungus snow dead_bush"
                + " sand red_sand ice packed_ice blue_ice snow_block powder_snow soul_soil soul_sand"
                + " netherrack nether_bricks dirt gravel";
        for (String id : ids.split(" ")) register(id);
    }

    static void bootstrap() {
        // Loading this class registers the blocks.
    }

    private static class_2248 register(String id) {
        // Each block is a plain class_2248 with default settings, unlike Minecraft, whose blocks
        // have their own classes, strength and shapes.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id),
                new class_2248(class_4970.class_2251.method_9637()));
    }
}
