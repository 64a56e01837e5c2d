/*
 * Holds every setting as a public mutable field with its default; chances are percentages from 0
 * to 100 and durations are seconds. DefaultConfig builds one, overwrites fields from YAML, writes
 * it back, and converts durations to ticks at 20 per second.
 */
package com.talvario.cobblemongrassspawn.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModConfig {
    /**
     * A file whose version does not match this string exactly is loaded as legacy and rewritten.
     */
    public static final String CURRENT_CONFIG_VERSION = "2.0.0";

    /**
     * The loader does not read this from the file, so a rewritten file carries this value.
     */
    public String version = CURRENT_CONFIG_VERSION;
    /**
     * Percentage: 8.0 means 8%, not a fraction.
     */
    public double encounterChance = 8.0D;
    public double encounterChanceSolid = 2.0D;
    public double encounterChanceWater = 4.0D;
    /**
     * Percentages, not odds; readChanceSetting accepts only 0–100.
     */
    public float shinyChance = 0.09765625f;
    public float shinyChanceWithLure = 0.1953125f;
    public float aspectChance = 2.0f;
    /**
     * Seconds; 4.0 becomes 80 ticks.
     */
    public double cooldown = 4.0D;
    public boolean autoStartBattles = true;
    public boolean disableCobblemonSpawns = false;
    public double manualEncounterDespawnDistance = 24.0D;
    public int repelIncenseRadius = 24;
    public double typeLureWeightMultiplier = 3.0D;
    /**
     * Loaded weights are merged into this map, so the four constructor keys stay even if the file
     * omits them.
     */
    public Map<String, Double> bucketWeights = new HashMap<>();
    /**
     * A mutable ArrayList copy, as Arrays.asList alone is fixed-size; DefaultConfig resolves these
     * ids into a cached block set.
     */
    public List<String> passthroughBlocks = new ArrayList<>(Arrays.asList(
            "minecraft:short_grass", "minecraft:tall_grass", "minecraft:fern", "minecraft:large_fern",
            "minecraft:cave_vines_plant", "minecraft:cave_vines", "minecraft:vine",
            "minecraft:twisting_vines", "minecraft:warped_roots", "minecraft:rose_bush", "minecraft:dandelion",
            "minecraft:poppy", "minecraft:blue_orchid", "minecraft:allium", "minecraft:azure_bluet",
            "minecraft:red_tulip", "minecraft:orange_tulip", "minecraft:pink_tulip", "minecraft:white_tulip",
            "minecraft:oxeye_daisy", "minecraft:cornflower", "minecraft:lily_of_the_valley",
            "minecraft:torchflower", "minecraft:pink_petals",
            "minecraft:oak_sapling", "minecraft:spruce_sapling", "minecraft:birch_sapling",
            "minecraft:jungle_sapling", "minecraft:dark_oak_sapling", "minecraft:acacia_sapling",
            "minecraft:hanging_roots",
            "minecraft:red_mushroom", "minecraft:brown_mushroom",
            "minecraft:crimson_fungus", "minecraft:warped_fungus",
            "minecraft:snow", "minecraft:dead_bush"
    ));
    public List<String> solidBlocks = new ArrayList<>(Arrays.asList(
            "minecraft:sand", "minecraft:red_sand",
            "minecraft:ice", "minecraft:packed_ice", "minecraft:blue_ice",
            "minecraft:snow_block", "minecraft:powder_snow",
            "minecraft:soul_soil", "minecraft:soul_sand",
            "minecraft:netherrack", "minecraft:nether_bricks"
    ));
    
    // Duración de los lures en segundos.
    public double normalLureDuration = 360.0;  // 6 minutos
    /**
     * At 20 ticks per second, 720 s is 14400 ticks.
     */
    public double superLureDuration = 720.0;   // 12 minutos
    public double maxLureDuration   = 1800.0;  // 30 minutos
    public double typeLureDuration  = 1800.0;  // 30 minutos

    // Duración de los repel en segundos.
    public double normalRepelDuration = 360.0;
    public double superRepelDuration  = 720.0;
    public double maxRepelDuration    = 1800.0;

    /**
     * Seeds the default bucket weights; without this the map would start empty.
     */
    public ModConfig() {
        bucketWeights.put("ultra-rare", 2.0);
        bucketWeights.put("rare", 10.0);
        bucketWeights.put("uncommon", 40.0);
        bucketWeights.put("common", 100.0);
    }
}
