/*
 * Loads, saves and exposes three client settings: custom battle music on or off, its volume, and
 * the wild-encounter glow. They are stored as YAML in client.yml inside a cobblemongrassspawn
 * folder under the given config directory. loadConfig must run first, because it records that
 * folder for reload to reuse. A failed read or parse falls back to the values set in
 * resetDefaults, so the getters return a usable value.
 */
package com.talvario.cobblemongrassspawn.config;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClientConfig {

    private static final String CONFIG_FILE_NAME = "client.yml";
    /**
     * Block flow style with a two-space indent makes saved files list one key per line instead of
     * inline braces.
     */
    private static final Yaml YAML;

    static {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setPrettyFlow(true);
        dumperOptions.setIndent(2);
        YAML = new Yaml(dumperOptions);
    }

    private static boolean customBattleMusic = true;
    private static double customBattleMusicVolume = 0.5;
    private static boolean wildEncounterGlow = true;

    /**
     * Holds the mod folder itself, not the directory passed to loadConfig. It is null until
     * loadConfig runs.
     */
    private static Path configDir;

    private ClientConfig() {}

    public static void loadConfig(Path configDir) {
        Path modConfigDir = configDir.resolve("cobblemongrassspawn");
        ClientConfig.configDir = modConfigDir;
        try {
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);

            if (!Files.exists(modConfigDir)) {
                Files.createDirectories(modConfigDir);
            }

            // A parse error lands in the catch below, as does a wrong value type, such as a string
            // where a boolean is expected, which fails the cast in loadFromMap. Either way every
            // setting resets to its default and the bad file is left as it is.
            if (Files.exists(configPath)) {
                try {
                    String content = Files.readString(configPath);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> data = YAML.load(content);
                    // Older config files lack the glow setting; rewrite them so it appears
                    boolean addGlowSetting = data == null || !data.containsKey("wildEncounterGlow");
                    loadFromMap(data);
                    if (addGlowSetting) {
                        // Rewrites the file with the values just loaded plus the glow setting. An
                        // empty file, where data is null, is rewritten with all defaults.
                        saveConfig(configDir);
                    }
                    CobblemonGrassSpawn.LOGGER.debug("Client config loaded from {}", configPath);
                } catch (Exception e) {
                    CobblemonGrassSpawn.LOGGER.error("Error loading client config, using defaults", e);
                    resetDefaults();
                }
            } else {
                resetDefaults();
                saveConfig(configDir);
                CobblemonGrassSpawn.LOGGER.debug("Client config created at {}", configPath);
            }
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error creating client config directory", e);
            resetDefaults();
        }
    }

    private static void loadFromMap(Map<String, Object> data) {
        // Resetting first means a key missing from the file keeps its default rather than a value
        // from an earlier load.
        resetDefaults();
        if (data == null) return;

        if (data.containsKey("customBattleMusic")) {
            customBattleMusic = (Boolean) data.get("customBattleMusic");
        }

        if (data.containsKey("customBattleMusicVolume")) {
            // Any numeric type is accepted and clamped into 0 to 1, so 1.5 is stored as 1.0 and
            // -0.2 as 0.0.
            customBattleMusicVolume = clampVolume(((Number) data.get("customBattleMusicVolume")).doubleValue());
        }

        if (data.containsKey("wildEncounterGlow")) {
            wildEncounterGlow = (Boolean) data.get("wildEncounterGlow");
        }
    }

    /**
     * Writes the current in-memory values in the fixed key order that LinkedHashMap keeps. It does
     * not create the folder, so it relies on loadConfig having done that, and an IOException is
     * only logged.
     */
    public static void saveConfig(Path configDir) {
        try {
            Path modConfigDir = configDir.resolve("cobblemongrassspawn");
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("customBattleMusic", customBattleMusic);
            data.put("customBattleMusicVolume", customBattleMusicVolume);
            data.put("wildEncounterGlow", wildEncounterGlow);

            String yaml = YAML.dump(data);
            Files.writeString(configPath, yaml);
            CobblemonGrassSpawn.LOGGER.debug("Client config saved to {}", configPath);
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error saving client config", e);
        }
    }

    public static void reload() {
        if (configDir != null) {
            // Passing the parent makes loadConfig resolve the same mod folder again.
            loadConfig(configDir.getParent());
        } else {
            CobblemonGrassSpawn.LOGGER.warn("Cannot reload client config: configDir is null");
        }
    }

    public static boolean shouldPlayCustomBattleMusic() {
        return customBattleMusic;
    }

    public static float getCustomBattleMusicVolume() {
        return (float) customBattleMusicVolume;
    }

    public static boolean shouldShowWildEncounterGlow() {
        return wildEncounterGlow;
    }

    private static void resetDefaults() {
        customBattleMusic = true;
        customBattleMusicVolume = 0.5;
        wildEncounterGlow = true;
    }

    private static double clampVolume(double volume) {
        return Math.max(0.0, Math.min(1.0, volume));
    }
}
