/*
 * Answers whether a player is within the configured radius of a Repel Incense block, caching each
 * player's answer for 20 game ticks so the block scan runs at most once per 20 ticks per player.
 * isProtected reads a static map keyed by player UUID and rescans when the entry is missing,
 * expired or from another dimension, then stores the fresh result. clearCache empties the map, so
 * the next call for every player scans again.
 */
package com.talvario.cobblemongrassspawn.encounter;

import com.talvario.cobblemongrassspawn.block.ModBlocks;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Lightweight cache for the volatile Repel Incense area effect.
 */
public final class RepelIncenseArea {
    private static final int CACHE_TICKS = 20;
    private static final Map<UUID, CacheEntry> PLAYER_CACHE = new HashMap<>();

    private RepelIncenseArea() {}

    public static boolean isProtected(class_3222 player) {
        // A negative configured radius clamps to 0, which disables protection outright and neither
        // reads nor writes the cache.
        int radius = Math.max(0, DefaultConfig.getRepelIncenseRadius());
        if (radius == 0) {
            return false;
        }

        class_3218 level = player.method_51469();
        long gameTime = level.method_8510();
        class_5321<class_1937> dimension = level.method_27983();
        CacheEntry cached = PLAYER_CACHE.get(player.method_5667());
        // Example: an entry written at tick 100 expires at 120, so calls at ticks 100 to 119 reuse
        // it and tick 120 rescans. A dimension change forces a rescan even before expiry.
        if (cached != null && cached.expiresAt() > gameTime && cached.dimension().equals(dimension)) {
            return cached.protectedArea();
        }

        boolean protectedArea = hasNearbyRepelIncense(level, player.method_24515(), radius);
        // The result is tied to the player's block position at scan time, so moving within the 20
        // ticks does not change the answer until the entry expires.
        PLAYER_CACHE.put(player.method_5667(), new CacheEntry(dimension, gameTime + CACHE_TICKS, protectedArea));
        return protectedArea;
    }

    public static void clearCache() {
        PLAYER_CACHE.clear();
    }

    private static boolean hasNearbyRepelIncense(class_3218 level, class_2338 center, int radius) {
        int radiusSqr = radius * radius;
        class_2338 min = center.method_10069(-radius, -radius, -radius);
        class_2338 max = center.method_10069(radius, radius, radius);

        // Walks the whole cube of (2r+1)^3 positions, e.g. 729 for r = 4, and returns on the first
        // incense block found.
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            // Positions in the cube corners outside the sphere are skipped before any block
            // lookup, as are positions for which method_8477 is false. With r = 1 only the centre
            // and its six face neighbours pass, since every other position has a squared distance
            // of at least 2.
            if (distanceSqr(center, pos) > radiusSqr || !level.method_8477(pos)) {
                continue;
            }
            if (level.method_8320(pos).method_27852(ModBlocks.REPEL_INCENSE.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact integer squared Euclidean distance, compared against radius squared so no square root
     * is needed.
     */
    private static int distanceSqr(class_2338 a, class_2338 b) {
        int dx = a.method_10263() - b.method_10263();
        int dy = a.method_10264() - b.method_10264();
        int dz = a.method_10260() - b.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * expiresAt is an absolute game time; an entry is valid only while it is strictly greater than
     * the current time.
     */
    private record CacheEntry(class_5321<class_1937> dimension, long expiresAt, boolean protectedArea) {}
}
