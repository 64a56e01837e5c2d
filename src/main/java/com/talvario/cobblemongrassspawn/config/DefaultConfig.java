/*
 * Keeps one shared ModConfig in a static field and exposes it through static getters. loadConfig
 * reads default.yml from a cobblemongrassspawn subfolder of the given directory. When the file
 * lacks the current version string, its values are read in legacy units (fractions, one-in-N odds,
 * ticks), converted, and the file is rewritten. Any parse or type failure falls back to a fresh
 * ModConfig, and a missing file is written out with defaults. Block id lists are resolved lazily
 * into cached sets that each load clears, and duration getters turn stored seconds into ticks.
 */
package com.talvario.cobblemongrassspawn.config;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class DefaultConfig {
    private static final String CONFIG_FILE_NAME = "default.yml";
    /**
     * Converts between the seconds stored in config and ticks, e.g. 360 s × 20 = 7200 ticks.
     */
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Floor for every duration: a value under one second is read as 1.0 s and converted to 20
     * ticks.
     */
    private static final int MIN_DURATION_TICKS = 20;
    private static final Yaml YAML;
    
    static {
        // Block style with two-space indent makes saveConfig write nested lists and maps indented
        // on their own lines rather than inline.
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setPrettyFlow(true);
        dumperOptions.setIndent(2);
        YAML = new Yaml(dumperOptions);
    }
    
    /**
     * Shared live settings, replaced wholesale on each load; getConfig hands out this same
     * instance.
     */
    private static ModConfig config = new ModConfig();
    /**
     * Holds the cobblemongrassspawn subfolder, not the directory passed in, so reload hands its
     * parent back to loadConfig.
     */
    private static Path configDir;
    /**
     * Lazy caches built from the id lists; null means the next getter call rebuilds them.
     */
    private static Set<class_2248> passthroughBlockSet = null;
    private static Set<class_2248> solidBlockSet = null;
    
    /**
     * Expects the parent config directory; the subfolder is appended here and again inside
     * saveConfig, so both must receive the same parent.
     */
    public static void loadConfig(Path configDir) {
        // Clearing first makes the block getters reparse from whichever config this load ends up
        // with, including a defaults fallback.
        passthroughBlockSet = null;
        solidBlockSet = null;

        Path modConfigDir = configDir.resolve("cobblemongrassspawn");
        DefaultConfig.configDir = modConfigDir;
        
        try {
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);
            if (!Files.exists(modConfigDir)) {
                Files.createDirectories(modConfigDir);
            }
            
            if (Files.exists(configPath)) {
                try {
                    String content = Files.readString(configPath);
                    // An empty file loads as null, which counts as needing migration and yields
                    // defaults that are written back. A top-level list or scalar fails the Map
                    // assignment and lands in the catch below.
                    Map<String, Object> data = YAML.load(content);
                    // A file whose version, as a string, is not exactly CURRENT_CONFIG_VERSION is
                    // read in legacy units. This includes a file with no version key.
                    boolean migrateToVersion2 = requiresVersion2Migration(data);
                    config = loadFromMap(data, migrateToVersion2);
                    if (migrateToVersion2) {
                        // Passes the parent because saveConfig appends the subfolder itself. The
                        // rewritten file carries config.version, which loadFromMap never takes
                        // from the file, so the next load skips migration.
                        saveConfig(configDir);
                        CobblemonGrassSpawn.LOGGER.info("Migrated config to version {} in {}",
                                ModConfig.CURRENT_CONFIG_VERSION, configPath);
                    }
                    CobblemonGrassSpawn.LOGGER.debug("Configuración cargada desde {}", configPath);
                } catch (Exception e) {
                    CobblemonGrassSpawn.LOGGER.error("Error al cargar la configuración, usando valores por defecto", e);
                    config = new ModConfig();
                }
            } else {
                // Writing the defaults gives the next load a complete file with the current
                // version.
                config = new ModConfig();
                saveConfig(configDir);
                CobblemonGrassSpawn.LOGGER.debug("Archivo de configuración creado en {}", configPath);
            }
            
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error al crear directorio de configuración", e);
            config = new ModConfig();
        }
    }
    
    @SuppressWarnings("unchecked")
    private static ModConfig loadFromMap(Map<String, Object> data, boolean legacyConfig) {
        // Starting from a fresh ModConfig means any key missing from the map keeps its default.
        ModConfig cfg = new ModConfig();
        if (data == null) return cfg;
        
        if (data.containsKey("encounterChance")) {
            // With legacyConfig the stored fraction is scaled to a percentage first, e.g. 0.08
            // becomes 8.0.
            cfg.encounterChance = readEncounterChance(
                    data.get("encounterChance"), cfg.encounterChance, "encounterChance", legacyConfig);
        }
        if (data.containsKey("encounterChanceSolid")) {
            cfg.encounterChanceSolid = readEncounterChance(
                    data.get("encounterChanceSolid"), cfg.encounterChanceSolid, "encounterChanceSolid", legacyConfig);
        }
        if (data.containsKey("encounterChanceWater")) {
            cfg.encounterChanceWater = readEncounterChance(
                    data.get("encounterChanceWater"), cfg.encounterChanceWater, "encounterChanceWater", legacyConfig);
        }
        if (data.containsKey("shinyChance")) {
            // Legacy files hold one-in-N odds here: 4096 becomes 100/4096 ≈ 0.0244 percent.
            cfg.shinyChance = readChanceSetting(
                    data.get("shinyChance"), cfg.shinyChance, "shinyChance", legacyConfig);
        }
        if (data.containsKey("shinyChanceWithLure")) {
            cfg.shinyChanceWithLure = readChanceSetting(
                    data.get("shinyChanceWithLure"), cfg.shinyChanceWithLure, "shinyChanceWithLure", legacyConfig);
        }
        if (data.containsKey("aspectChance")) {
            cfg.aspectChance = readChanceSetting(
                    data.get("aspectChance"), cfg.aspectChance, "aspectChance", legacyConfig);
        }
        if (data.containsKey("cooldown")) {
            cfg.cooldown = readDurationSetting(data.get("cooldown"), cfg.cooldown, "cooldown", legacyConfig);
        }
        if (data.containsKey("autoStartBattles")) {
            // A non-boolean value throws ClassCastException, and a null unboxes into a
            // NullPointerException; loadConfig catches both.
            cfg.autoStartBattles = (Boolean) data.get("autoStartBattles");
        }
        if (data.containsKey("disableCobblemonSpawns")) {
            cfg.disableCobblemonSpawns = (Boolean) data.get("disableCobblemonSpawns");
        }
        if (data.containsKey("manualEncounterDespawnDistance")) {
            cfg.manualEncounterDespawnDistance = ((Number) data.get("manualEncounterDespawnDistance")).doubleValue();
        }
        if (data.containsKey("repelIncenseRadius")) {
            // Any Number is accepted and truncated, so 24.9 becomes 24.
            cfg.repelIncenseRadius = ((Number) data.get("repelIncenseRadius")).intValue();
        }
        if (data.containsKey("typeLureWeightMultiplier")) {
            cfg.typeLureWeightMultiplier = ((Number) data.get("typeLureWeightMultiplier")).doubleValue();
        }

        if (data.containsKey("passthroughBlocks")) {
            List<String> ids = readStringList(data.get("passthroughBlocks"));
            // A non-list value keeps the default list, while an empty YAML list replaces it with
            // an empty one.
            if (ids != null) cfg.passthroughBlocks = ids;
        }
        if (data.containsKey("solidBlocks")) {
            List<String> ids = readStringList(data.get("solidBlocks"));
            if (ids != null) cfg.solidBlocks = ids;
        }

        if (data.containsKey("bucketWeights")) {
            // Entries are merged into the four defaults with put. Listed keys overwrite, unlisted
            // default buckets stay, and a null or non-numeric weight throws and resets the whole
            // config.
            Map<String, Object> weights = (Map<String, Object>) data.get("bucketWeights");
            if (weights != null) {
                weights.forEach((key, value) -> 
                    cfg.bucketWeights.put(key, ((Number) value).doubleValue())
                );
            }
        }
        
        if (data.containsKey("normalLureDuration")) {
            // Legacy durations are tick counts and come back as seconds, e.g. 7200 becomes 360.0.
            cfg.normalLureDuration = readDurationSetting(
                data.get("normalLureDuration"), cfg.normalLureDuration, "normalLureDuration", legacyConfig
            );
        }

        if (data.containsKey("superLureDuration")) {
            cfg.superLureDuration = readDurationSetting(
                data.get("superLureDuration"), cfg.superLureDuration, "superLureDuration", legacyConfig
            );
        }

        if (data.containsKey("maxLureDuration")) {
            cfg.maxLureDuration = readDurationSetting(
                data.get("maxLureDuration"), cfg.maxLureDuration, "maxLureDuration", legacyConfig
            );
        }

        if (data.containsKey("typeLureDuration")) {
            cfg.typeLureDuration = readDurationSetting(
                data.get("typeLureDuration"), cfg.typeLureDuration, "typeLureDuration", legacyConfig
            );
        }
        
        if (data.containsKey("normalRepelDuration")) {
            cfg.normalRepelDuration = readDurationSetting(
                data.get("normalRepelDuration"), cfg.normalRepelDuration, "normalRepelDuration", legacyConfig
            );
        }

        if (data.containsKey("superRepelDuration")) {
            cfg.superRepelDuration = readDurationSetting(
                data.get("superRepelDuration"), cfg.superRepelDuration, "superRepelDuration", legacyConfig
            );
        }

        if (data.containsKey("maxRepelDuration")) {
            cfg.maxRepelDuration = readDurationSetting(
                data.get("maxRepelDuration"), cfg.maxRepelDuration, "maxRepelDuration", legacyConfig
            );
        }
        
        return cfg;
    }

    /**
     * Writes whatever config currently holds. It assumes the subfolder exists, which loadConfig
     * ensures by creating it first.
     */
    public static void saveConfig(Path configDir) {
        try {
            Path modConfigDir = configDir.resolve("cobblemongrassspawn");
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);

            // LinkedHashMap keeps insertion order, so keys appear in the file in exactly this
            // order.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", config.version);
            data.put("encounterChance", config.encounterChance);
            data.put("encounterChanceSolid", config.encounterChanceSolid);
            data.put("encounterChanceWater", config.encounterChanceWater);
            data.put("passthroughBlocks", config.passthroughBlocks);
            data.put("solidBlocks", config.solidBlocks);
            data.put("shinyChance", config.shinyChance);
            data.put("shinyChanceWithLure", config.shinyChanceWithLure);
            data.put("aspectChance", config.aspectChance);
            data.put("cooldown", config.cooldown);
            data.put("autoStartBattles", config.autoStartBattles);
            data.put("disableCobblemonSpawns", config.disableCobblemonSpawns);
            data.put("manualEncounterDespawnDistance", config.manualEncounterDespawnDistance);
            data.put("repelIncenseRadius", config.repelIncenseRadius);
            data.put("typeLureWeightMultiplier", config.typeLureWeightMultiplier);
            data.put("bucketWeights", config.bucketWeights);

            data.put("normalLureDuration", config.normalLureDuration);
            data.put("superLureDuration", config.superLureDuration);
            data.put("maxLureDuration", config.maxLureDuration);
            data.put("typeLureDuration", config.typeLureDuration);
            
            data.put("normalRepelDuration", config.normalRepelDuration);
            data.put("superRepelDuration", config.superRepelDuration);
            data.put("maxRepelDuration", config.maxRepelDuration);
            
            String yaml = YAML.dump(data);
            // Overwrites any existing file; on IOException the in-memory config is left as it is.
            Files.writeString(configPath, yaml);
            CobblemonGrassSpawn.LOGGER.debug("Configuración guardada en {}", configPath);

        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error al guardar la configuración", e);
        }
    }
    
    /**
     * Field changes made through the returned instance are seen by every getter until the next
     * load replaces it.
     */
    public static ModConfig getConfig() {
        return config;
    }
    
    public static double getEncounterChance() {
        // Percentage in 0–100 after loading, e.g. 8.0 for 8%.
        return config.encounterChance;
    }

    public static double getEncounterChanceSolid() {
        return config.encounterChanceSolid;
    }

    public static double getEncounterChanceWater() {
        return config.encounterChanceWater;
    }

    /**
     * Bloques configurados en passthroughBlocks.
     * Cacheado hasta la próxima carga de la configuración.
     */
    public static Set<class_2248> getPassthroughBlocks() {
        if (passthroughBlockSet == null) {
            passthroughBlockSet = parseBlockList(config.passthroughBlocks);
        }
        return passthroughBlockSet;
    }

    /**
     * Bloques configurados en solidBlocks.
     * Cacheado hasta la próxima carga de la configuración.
     */
    public static Set<class_2248> getSolidBlocks() {
        if (solidBlockSet == null) {
            solidBlockSet = parseBlockList(config.solidBlocks);
        }
        return solidBlockSet;
    }

    private static Set<class_2248> parseBlockList(List<String> ids) {
        // A HashSet collapses duplicate ids; blank entries are skipped, and bad ids are logged
        // rather than thrown.
        Set<class_2248> result = new HashSet<>();
        if (ids == null) return result;
        for (String id : ids) {
            if (id == null || id.isBlank()) continue;
            class_2960 rl = class_2960.method_12829(id);
            // A null result marks text that is not a valid id.
            if (rl == null) {
                CobblemonGrassSpawn.LOGGER.warn("ID de bloque inválido en config: {}", id);
                continue;
            }
            class_2248 block = class_7923.field_41175.method_10223(rl);
            // A result equal to class_2246.field_10124 counts as not found unless the text is
            // exactly minecraft:air. So a namespace-less entry that yields that block is dropped
            // with a warning.
            if (block == class_2246.field_10124 && !"minecraft:air".equals(id)) {
                CobblemonGrassSpawn.LOGGER.warn("Bloque no encontrado en el registro: {}", id);
                continue;
            }
            result.add(block);
        }
        return result;
    }

    private static List<String> readStringList(Object raw) {
        // Returns null rather than an empty list for non-list input, so the caller can keep its
        // default; null items are dropped and other scalars are stringified, e.g. 5 becomes "5".
        if (raw instanceof List<?> list) {
            List<String> result = new ArrayList<>(list.size());
            for (Object item : list) {
                if (item != null) result.add(item.toString());
            }
            return result;
        }
        return null;
    }
    
    public static float getShinyChance() {
        // A percentage in 0–100, not a one-in-N denominator.
        return config.shinyChance;
    }

    public static float getShinyChanceWithLure() {
        return config.shinyChanceWithLure;
    }
    
    public static float getAspectChance() {
        return config.aspectChance;
    }
    
    public static int getCooldown() {
        // Stored seconds become ticks; 80 is used only if the value cannot be converted, matching
        // the 4.0 s default.
        return durationToTicks(config.cooldown, 80);
    }
    
    public static boolean shouldAutoStartBattles() {
        return config.autoStartBattles;
    }

    public static boolean shouldDisableCobblemonSpawns() {
        return config.disableCobblemonSpawns;
    }

    public static double getManualEncounterDespawnDistance() {
        return config.manualEncounterDespawnDistance;
    }

    public static int getRepelIncenseRadius() {
        return config.repelIncenseRadius;
    }

    public static double getTypeLureWeightMultiplier() {
        return config.typeLureWeightMultiplier;
    }

    public static Map<String, Double> getBucketWeights() {
        // Returns the live map, so changes through it last until the next load.
        return config.bucketWeights;
    }

    public static void reload() {
        // Needs a prior loadConfig to know the directory; getParent undoes the subfolder
        // loadConfig appended.
        if (configDir != null) {
            passthroughBlockSet = null;
            solidBlockSet = null;
            loadConfig(configDir.getParent());
        } else {
            CobblemonGrassSpawn.LOGGER.warn("No se puede recargar la configuración: configDir es null");
        }
    }

    // Duración de los lures en ticks
    public static int getNormalLureDuration() {
        // 7200 ticks equals the 360 s default and is used only if the stored value cannot be
        // converted.
        return durationToTicks(config.normalLureDuration, 7200);
    }

    public static int getSuperLureDuration() {
        return durationToTicks(config.superLureDuration, 14400);
    }

    public static int getMaxLureDuration() {
        return durationToTicks(config.maxLureDuration, 36000);
    }

    public static int getTypeLureDuration() {
        return durationToTicks(config.typeLureDuration, 36000);
    }

    private static double readEncounterChance(Object raw, double defaultValue, String key, boolean legacyConfig) {
        // A legacy fraction is scaled before the 0–100 check, so legacy 1.5 becomes 150 and is
        // rejected. NaN, infinities and non-numbers fall back to defaultValue.
        if (raw instanceof Number value) {
            double percentage = value.doubleValue();
            if (legacyConfig) {
                percentage *= 100.0;
            }
            if (Double.isFinite(percentage) && percentage >= 0.0 && percentage <= 100.0) {
                return percentage;
            }
            CobblemonGrassSpawn.LOGGER.warn(
                    "Percentage for {} must be between 0.0 and 100.0: {}. Using default {}",
                    key, percentage, defaultValue
            );
            return defaultValue;
        } else {
            CobblemonGrassSpawn.LOGGER.warn(
                    "Invalid percentage for {}: {}. Using default {}",
                    key, raw, defaultValue
            );
            return defaultValue;
        }
    }

    private static double readDurationSetting(Object raw, double defaultValue, String key, boolean legacyConfig) {
        if (raw instanceof Number value) {
            if (legacyConfig) {
                long ticks = value.longValue();
                // Zero, negatives and values past int range are rejected; a fractional legacy
                // value like 7200.9 is first truncated to 7200 by longValue.
                if (ticks <= 0 || ticks > Integer.MAX_VALUE) {
                    CobblemonGrassSpawn.LOGGER.warn(
                            "Invalid legacy tick duration for {}: {}. Using default {}",
                            key, value, defaultValue
                    );
                    return defaultValue;
                }
                // Raised to the floor before converting: 10 ticks becomes 20, i.e. 1.0 s, while
                // 7200 becomes 360.0.
                return Math.max(MIN_DURATION_TICKS, ticks) / (double) TICKS_PER_SECOND;
            }

            double seconds = value.doubleValue();
            if (!Double.isFinite(seconds) || seconds <= 0.0) {
                CobblemonGrassSpawn.LOGGER.warn(
                        "Invalid duration in seconds for {}: {}. Using default {}",
                        key, value, defaultValue
                );
                return defaultValue;
            }

            double rawTicks = seconds * TICKS_PER_SECOND;
            long ticks = Math.round(rawTicks);
            // Seconds must land on a whole tick within 1e-6. 0.05 s gives 1 tick and passes; 0.03
            // s gives 0.6, which rounds to 1 and is rejected.
            if (Math.abs(rawTicks - ticks) > 0.000001D || ticks > Integer.MAX_VALUE) {
                CobblemonGrassSpawn.LOGGER.warn(
                        "Duration {} for {} does not convert to a whole tick. Using default {}",
                        value, key, defaultValue
                );
                return defaultValue;
            }

            // Keeps the seconds as given, except that under 20 ticks it returns 1.0, so 0.5 s (10
            // ticks) is read as 1.0.
            return ticks < MIN_DURATION_TICKS ? MIN_DURATION_TICKS / (double) TICKS_PER_SECOND : seconds;
        } else {
            CobblemonGrassSpawn.LOGGER.warn(
                    "Invalid duration for {}: {}. Using default {}",
                    key, raw, defaultValue
            );
            return defaultValue;
        }
    }

    private static float readChanceSetting(Object raw, float defaultValue, String key, boolean legacyConfig) {
        if (raw instanceof Number value) {
            if (legacyConfig) {
                // Any fractional part of N is dropped, and N ≤ 0 falls back to the default.
                long legacyDenominator = value.longValue();
                if (legacyDenominator <= 0) {
                    CobblemonGrassSpawn.LOGGER.warn(
                            "Invalid legacy odds for {}: {}. Using default {}",
                            key, value, defaultValue
                    );
                    return defaultValue;
                }
                // Float division: N = 8192 gives about 0.0122 percent, and N = 1 gives 100.
                return 100.0f / legacyDenominator;
            }

            // YAML doubles are narrowed to float before the range check.
            float percentage = value.floatValue();
            if (Float.isFinite(percentage) && percentage >= 0.0f && percentage <= 100.0f) {
                return percentage;
            }
            CobblemonGrassSpawn.LOGGER.warn(
                    "Percentage for {} must be between 0.0 and 100.0: {}. Using default {}",
                    key, value, defaultValue
            );
            return defaultValue;
        } else {
            CobblemonGrassSpawn.LOGGER.warn(
                    "Invalid percentage for {}: {}. Using default {}",
                    key, raw, defaultValue
            );
            return defaultValue;
        }
    }

    /**
     * Re-checks the value because the public fields can be set to anything after loading. Any
     * failure returns defaultTicks instead of throwing.
     */
    private static int durationToTicks(double seconds, int defaultTicks) {
        double rawTicks = seconds * TICKS_PER_SECOND;
        long ticks = Math.round(rawTicks);
        if (!Double.isFinite(seconds) || seconds <= 0.0
                || Math.abs(rawTicks - ticks) > 0.000001D || ticks > Integer.MAX_VALUE) {
            return defaultTicks;
        }
        // The cast cannot overflow, since ticks above Integer.MAX_VALUE were already sent to the
        // default.
        return (int) Math.max(MIN_DURATION_TICKS, ticks);
    }

    private static boolean requiresVersion2Migration(Map<String, Object> data) {
        // String.valueOf turns a missing key into "null" and a YAML number such as 2.0 into "2.0",
        // so both count as legacy.
        return data == null || !ModConfig.CURRENT_CONFIG_VERSION.equals(String.valueOf(data.get("version")));
    }

    // Duración de los repel en ticks
    public static int getNormalRepelDuration() {
        // Fallbacks of 7200, 14400 and 36000 ticks match the 360, 720 and 1800 s defaults.
        return durationToTicks(config.normalRepelDuration, 7200);
    }

    public static int getSuperRepelDuration() {
        return durationToTicks(config.superRepelDuration, 14400);
    }

    public static int getMaxRepelDuration() {
        return durationToTicks(config.maxRepelDuration, 36000);
    }

}
