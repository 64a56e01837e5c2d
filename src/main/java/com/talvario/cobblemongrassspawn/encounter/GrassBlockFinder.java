package com.talvario.cobblemongrassspawn.encounter;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Finds the block a walking encounter rolls for: a passthrough block the player stands in, or else
 * a solid block under the player's feet.
 */
public final class GrassBlockFinder {

    public enum EncounterBlockType {
        GRASS,
        SOLID
    }

    public record Result(class_2338 pos, EncounterBlockType type) {}

    private GrassBlockFinder() {}

    /**
     * Returns null when neither block is listed in the config.
     */
    public static Result findEncounterBlockNearPlayer(class_3222 player) {
        class_3218 level = player.method_51469();
        class_2338 feet = player.method_24515();
        if (DefaultConfig.getPassthroughBlocks().contains(level.method_8320(feet).method_26204())) {
            return new Result(feet, EncounterBlockType.GRASS);
        }
        class_2338 below = feet.method_10074();
        if (DefaultConfig.getSolidBlocks().contains(level.method_8320(below).method_26204())) {
            return new Result(below, EncounterBlockType.SOLID);
        }
        return null;
    }
}
