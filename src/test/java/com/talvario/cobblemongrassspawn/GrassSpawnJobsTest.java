/*
 * Drives each job of the mod end to end through one shared HostConsole, booted as a client with
 * its integrated server. The jobs are config loading and migration, walking encounters, cooldowns,
 * repels, lures, incense, glow, music, manual encounters and cleanup. reset returns the player to
 * a known state before every test, config rewrites and reloads default.yml, and step moves the
 * player to a fresh column fifty blocks further on. The host and column are static, so state is
 * shared across tests in whatever order they run.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.encounter.EncounterRarity;
import com.talvario.cobblemongrassspawn.encounter.PokemonWeightSelector;
import com.talvario.cobblemongrassspawn.encounter.WeightedPokemon;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.loader.HostConsole;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Every job, driven through the host console as a client with its integrated server. */
class GrassSpawnJobsTest {
    /**
     * JUnit fills this before boot runs, and every mod config file lives under it.
     */
    @TempDir
    static Path configRoot;
    static HostConsole host;
    static Path modConfig;
    /**
     * It only grows, so each step lands on ground, and away from incense, that no earlier step
     * touched.
     */
    static int column;

    @BeforeAll
    static void boot() throws Exception {
        host = HostConsole.boot(configRoot, false);
        modConfig = configRoot.resolve("cobblemongrassspawn");
    }

    /** A player back from a rejoin, with a healthy party, no effects and no battle, under a known config. */
    @BeforeEach
    void reset() throws Exception {
        // An open battle is ended first, so its end handling runs while its entities still exist.
        PokemonBattle battle = battle();
        if (battle != null) battle.end();
        host.player.method_6088().clear();
        host.player.spectator = false;
        party().heal();
        // Every entity is discarded, so wild() and entity counts only see what the running test
        // spawns.
        host.world.method_27909().forEach(class_1297::method_31472);
        host.run("tp 0.5 64 -50.5");
        // Quit and join act as a rejoin; the last test shows that quitting discards a pending
        // encounter.
        host.run("quit");
        host.run("join");
        config("");
        // Music and glow are both turned on, then the client config is reloaded through the client
        // side.
        Files.writeString(modConfig.resolve("client.yml"), "customBattleMusic: true\nwildEncounterGlow: true\n");
        host.run("client /grassspawn client reload");
        // A later test rolls again after tick 80, so a hundred ticks leave no earlier cooldown in
        // force.
        host.run("tick 100");
    }

    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }

    /** Rewrites default.yml as a 2.0.0 file with certain encounters on grass, plus the given lines, and reloads it. */
    static String config(String lines) throws Exception {
        // With encounterChance at 100.0, every step onto grass rolls, so a missing encounter
        // points to the cause a test checks.
        Files.writeString(modConfig.resolve("default.yml"), "version: 2.0.0\nencounterChance: 100.0\n" + lines);
        return run("/grassspawn reload");
    }

    /** Fifty blocks on, beyond any incense left behind, puts the block where the player's feet will be (or under them for a solid one), steps there and ticks. */
    static void step(String block, boolean solid) {
        column += 50;
        // A solid block goes at y 63 under the feet and a passthrough block at y 64 where the feet
        // are. Example: the next column is 100 and the block is sand, giving setblock 100 63 0
        // sand, then tp 100.5 64 0.5, then one tick.
        run("setblock " + column + (solid ? " 63 " : " 64 ") + "0 " + block, "tp " + column + ".5 64 0.5", "tick");
    }

    static PokemonEntity wild() {
        // Returns the first Pokémon entity, or null when none spawned.
        return (PokemonEntity) host.world.method_27909().stream().filter(e -> e instanceof PokemonEntity).findFirst().orElse(null);
    }

    static PokemonBattle battle() {
        return BattleRegistry.getBattleByParticipatingPlayer(host.player);
    }

    static Pokemon party() {
        // The first party slot, the one reset heals and one test drains to zero.
        return PlayerExtensionsKt.party(host.player).toGappyList().get(0);
    }

    static Integer glow(PokemonEntity entity) {
        return WildEncounterGlowClientState.getGlowColor(entity.getPokemon().getUuid());
    }

    static Set<class_1113> music() {
        return class_310.method_1551().method_1483().playing();
    }

    @Test
    void startWritesBothConfigsAndRegistersTheContent() {
        assertTrue(Files.exists(modConfig.resolve("client.yml")));
        // Checks the incense block and the repel effect are in the game registries under the mod
        // id.
        assertEquals("cobblemongrassspawn:repel_incense", class_7923.field_41175.method_10223(class_2960.method_60654("cobblemongrassspawn:repel_incense")).toString());
        assertNotNull(class_7923.field_41174.method_10223(class_2960.method_60654("cobblemongrassspawn:repel")));
        // Under the default config, Cobblemon's own spawning still runs.
        assertTrue(run("natural-spawn").contains("Cobblemon spawned"));
    }

    @Test
    void legacyConfigIsMigratedAndWrittenBack() throws Exception {
        // A file without a version line is treated as legacy.
        Files.writeString(modConfig.resolve("default.yml"), "encounterChance: 0.5\nshinyChance: 512\ncooldown: 100\naspectChance: 0\n");
        run("/grassspawn reload");
        String written = Files.readString(modConfig.resolve("default.yml"));
        assertTrue(written.contains("version: 2.0.0"), written);
        // Legacy values are converted: cooldown 100 becomes 5.0, chance 0.5 becomes 50.0, and
        // shinyChance 512, one in 512, becomes 100/512.
        assertTrue(written.contains("cooldown: 5.0"), written);
        assertEquals(50.0, DefaultConfig.getEncounterChance());
        assertEquals(100f / 512, DefaultConfig.getShinyChance());
        assertEquals(2.0f, DefaultConfig.getAspectChance(), "legacy odds of 0 fall back to the default");
    }

    @Test
    void reloadAnswersAndFallsBackToDefaultsOnABrokenFile() throws Exception {
        assertEquals("Grass spawn config reloaded\n", config("encounterChanceWater: 12.5\n"));
        assertEquals(12.5, DefaultConfig.getEncounterChanceWater());
        // The reload still answers with success although this file is rejected.
        assertEquals("Grass spawn config reloaded\n", config("autoStartBattles: maybe\n"));
        assertEquals(8.0, DefaultConfig.getEncounterChance(), "the whole file falls back to defaults");
        assertTrue(DefaultConfig.shouldAutoStartBattles());
    }

    @Test
    void reloadClearsTheRepelIncenseCache() throws Exception {
        config("repelIncenseRadius: 3\n");
        column += 50;
        // The first tick near incense at z 2 caches the protection. The incense is then removed,
        // and the step one block on still finds no wild Pokémon.
        run("place repel_incense " + column + " 64 2", "setblock " + (column + 1) + " 64 0 short_grass",
                "tp " + column + ".5 64 0.5", "tick", "setblock " + column + " 64 2 air", "tp " + (column + 1) + ".5 64 0.5", "tick");
        assertNull(wild(), "the cached protection still holds");
        // After the reload a step two blocks on rolls again, so the reload dropped the cache.
        run("/grassspawn reload", "setblock " + (column + 2) + " 64 0 short_grass", "tp " + (column + 2) + ".5 64 0.5", "tick");
        assertNotNull(wild());
    }

    @Test
    void clientReloadIsLocalOnlyOnTheServerAndRereadsClientYml() throws Exception {
        // Run on the server side, the client reload is refused; the client prefix sends it from
        // the client instead.
        assertEquals("/grassspawn client reload only works on your own client\n", run("/grassspawn client reload"));
        Files.writeString(modConfig.resolve("client.yml"), "customBattleMusicVolume: 1.5\nwildEncounterGlow: true\n");
        assertEquals("Client config reloaded\n", run("client /grassspawn client reload"));
        // The volume of 1.5 written to the file is read back as 1.0.
        assertEquals(1.0f, ClientConfig.getCustomBattleMusicVolume());
    }

    @Test
    void walkingOnGrassSandAndWaterRollsButStoneDoesNot() throws Exception {
        // Grass rolls under encounterChance. Stone is then expected to give no roll although solid
        // blocks roll at 100, and sand does start a battle.
        step("short_grass", false);
        assertNotNull(battle(), "grass");
        // reset is called by hand to end the battle and clear entities between the cases.
        reset();
        config("encounterChance: 0\nencounterChanceSolid: 100.0\n");
        step("stone", true);
        assertNull(wild(), "stone");
        step("sand", true);
        assertNotNull(battle(), "sand");
        reset();
        config("encounterChance: 0\nencounterChanceWater: 100.0\n");
        step("water", false);
        assertNotNull(battle(), "water");
    }

    @Test
    void cooldownAndTheSameBlockStopTheNextRoll() {
        step("short_grass", false);
        // After the battle ends, the next step onto fresh grass falls within the cooldown.
        run("battle end");
        step("short_grass", false);
        assertNull(wild(), "cooldown");
        // Eighty ticks later the player, still standing on that grass, rolls.
        run("tick 80");
        assertNotNull(wild(), "rolls once the cooldown is over");
        // A hundred more ticks on the same block bring no second roll.
        run("battle end", "tick 100");
        assertNull(wild(), "the same block never rolls twice");
    }

    @Test
    void spectatorsAndPartiesWithoutHealthGetNoRoll() {
        host.player.spectator = true;
        step("short_grass", false);
        assertNull(wild());
        host.player.spectator = false;
        // With the first party member at zero health, the step gets no roll.
        party().setCurrentHealth(0);
        step("short_grass", false);
        assertNull(wild());
    }

    @Test
    void rareOnlyWeightsDrawOnlyTheRareBucket() throws Exception {
        // common, uncommon and ultra-rare are listed at weight 0 while rare is left out, yet the
        // test expects rare to be drawn, so an unlisted bucket keeps a positive weight.
        config("bucketWeights:\n  common: 0\n  uncommon: 0\n  ultra-rare: 0\n");
        Set<String> buckets = new HashSet<>();
        // Thirty draws are made; source is the bucket name of each drawn entry.
        for (int i = 0; i < 30; i++) buckets.add(PokemonWeightSelector.select(host.player).orElseThrow().source());
        assertEquals(Set.of("rare"), buckets);
        // With rare at 0 too, no bucket has a positive weight, so select returns empty.
        config("bucketWeights:\n  common: 0\n  uncommon: 0\n  ultra-rare: 0\n  rare: 0\n");
        assertTrue(PokemonWeightSelector.select(host.player).isEmpty());
    }

    @Test
    void typeLureMakesItsTypeDominate() throws Exception {
        // Only the common bucket draws, and with a multiplier of 1000 each fire species there
        // weighs a thousand times its spawn weight.
        config("typeLureWeightMultiplier: 1000\nbucketWeights:\n  uncommon: 0\n  rare: 0\n  ultra-rare: 0\n");
        // Using the lure takes the single item in hand.
        assertEquals("fire_type_lure: used, left in hand: 0\n", run("use fire_type_lure"));
        int vulpix = 0;
        for (int i = 0; i < 40; i++) {
            WeightedPokemon drawn = PokemonWeightSelector.select(host.player).orElseThrow();
            if (drawn.species().getName().equals("vulpix")) vulpix++;
        }
        assertTrue(vulpix >= 35, "vulpix drawn " + vulpix + " of 40");
    }

    @Test
    void autoBattleGlowsInTheRarityColourAndEndingItCleansUp() throws Exception {
        // uncommon is the only bucket with weight, so the glow must be the uncommon colour.
        config("bucketWeights:\n  common: 0\n  uncommon: 1\n  rare: 0\n  ultra-rare: 0\n");
        step("short_grass", false);
        PokemonEntity wild = wild();
        assertEquals(EncounterRarity.UNCOMMON.color(), glow(wild));
        int level = wild.getPokemon().getLevel();
        assertTrue(level >= 8 && level <= 12, "party average 10 plus or minus 2: " + level);
        run("battle end");
        assertNull(glow(wild));
        assertTrue(wild.method_31481());
    }

    @Test
    void failedBattleStartRemovesTheEntityAndSetsNoCooldown() {
        var factory = BattleRegistry.battleFactory;
        // The replacement factory throws, so the battle start fails during step.
        BattleRegistry.battleFactory = (format, side1, side2) -> {
            throw new IllegalStateException("refused");
        };
        try {
            step("short_grass", false);
        } finally {
            BattleRegistry.battleFactory = factory;
        }
        assertTrue(host.world.method_27909().isEmpty());
        assertNull(battle());
        step("short_grass", false);
        assertNotNull(battle(), "no cooldown after a failed start");
    }

    @Test
    void manualEncounterWaitsDespawnsAndTracksABattleStartedByHand() throws Exception {
        // With autoStartBattles false the Pokémon waits in the world, and moving more than 8
        // blocks away despawns it.
        config("autoStartBattles: false\nmanualEncounterDespawnDistance: 8\nbucketWeights:\n  common: 1\n  uncommon: 0\n  rare: 0\n  ultra-rare: 0\n");
        column += 50;
        String out = run("setblock " + column + " 64 0 short_grass", "tp " + column + ".5 64 0.5", "tick");
        PokemonEntity first = wild();
        // The action bar announces the Pokémon instead of a battle starting.
        assertEquals("[action bar] A wild " + first.getPokemon().getSpecies().getTranslatedName().getString() + " appeared!\n", out);
        assertNull(battle());
        assertEquals(EncounterRarity.COMMON.color(), glow(first));
        // Moving twenty blocks away, past the distance of 8, removes the Pokémon and its glow
        // mark.
        run("tp " + column + ".5 64 20.5", "tick");
        assertTrue(first.method_31481(), "walked past the despawn distance");
        assertNull(glow(first));

        run("tick 80");
        step("short_grass", false);
        PokemonEntity second = wild();
        // A battle started by hand is still tracked, so ending it removes the Pokémon and its
        // glow.
        run("battle", "tick", "battle end");
        assertTrue(second.method_31481());
        assertNull(glow(second));
    }

    @Test
    void pendingEncounterIsDroppedWhenItsEntityIsGoneOrItsPlayerOffline() throws Exception {
        config("autoStartBattles: false\n");
        step("short_grass", false);
        PokemonEntity gone = wild();
        // The entity is discarded directly; the next tick drops its pending encounter and the
        // glow.
        gone.method_31472();
        run("tick");
        assertNull(glow(gone));
        run("tick 80");
        step("short_grass", false);
        PokemonEntity left = wild();
        assertNotNull(left, "the dropped encounter no longer holds the player back");
        // Taking the player out of the server's player list makes them count as offline for one
        // tick.
        host.server.method_3760().method_14571().remove(host.player);
        run("tick");
        host.server.method_3760().method_14571().add(host.player);
        // After the cooldown another step spawns a second Pokémon beside the one that stayed,
        // giving two entities.
        assertFalse(left.method_31481(), "with the player offline the entry is only dropped");
        run("tick 80");
        step("short_grass", false);
        assertEquals(2, host.world.method_27909().size());
    }

    @Test
    void repelStopsRollsUntilItEnds() {
        assertEquals("normal_repel: used, left in hand: 0\n", run("use normal_repel"));
        // normal_repel lasts 7200 ticks, and the test waits out exactly that long.
        assertTrue(run("state").contains("effects: repel 7200"));
        step("short_grass", false);
        assertNull(wild());
        run("tick 7200");
        step("short_grass", false);
        assertNotNull(wild());
    }

    @Test
    void lureLastsItsDurationAndRaisesTheShinyChance() throws Exception {
        // A shiny chance of 0 without a lure and 100 with one makes the shiny outcome depend only
        // on the lure.
        config("shinyChance: 0\nshinyChanceWithLure: 100\n");
        step("short_grass", false);
        assertFalse(wild().getPokemon().getShiny());
        reset();
        config("shinyChance: 0\nshinyChanceWithLure: 100\n");
        run("use super_lure");
        // super_lure lasts 14400 ticks.
        assertTrue(run("state").contains("effects: super_lure 14400"));
        step("short_grass", false);
        assertTrue(wild().getPokemon().getShiny());
    }

    @Test
    void repelIncenseProtectsOnlyWithinItsRadius() throws Exception {
        config("repelIncenseRadius: 3\n");
        // column + 50 is where step lands next, so incense at z 3 sits three blocks from the
        // player at z 0.
        run("place repel_incense " + (column + 50) + " 64 3");
        step("short_grass", false);
        assertNull(wild(), "three blocks from the incense");
        // Reloading clears the cached protection from the previous step before the incense moves
        // to four blocks away.
        config("repelIncenseRadius: 3\n");
        run("place repel_incense " + (column + 50) + " 64 4");
        step("short_grass", false);
        assertNotNull(wild(), "four blocks from the incense");
    }

    @Test
    void creativeTabListsEveryItem() {
        String[] tab = run("tab").trim().split(": ");
        assertEquals("Grass Encounters", tab[0]);
        List<String> items = List.of(tab[1].split(" "));
        // 25 items: three repels, 21 lures (three plain and eighteen type lures) and the incense.
        assertEquals(25, items.size());
        assertTrue(items.containsAll(List.of("cobblemongrassspawn:max_repel", "cobblemongrassspawn:repel_incense", "cobblemongrassspawn:fairy_type_lure")));
    }

    @Test
    void disablingCobblemonSpawnsCancelsPlayerSpawnerSpawns() throws Exception {
        config("disableCobblemonSpawns: true\n");
        assertEquals("Cobblemon's spawn was cancelled\n", run("natural-spawn"));
    }

    @Test
    void clientGlowFollowsTheClientConfig() throws Exception {
        step("short_grass", false);
        Files.writeString(modConfig.resolve("client.yml"), "wildEncounterGlow: false\n");
        run("client /grassspawn client reload");
        // With the glow turned off, the lookup gives null.
        assertNull(glow(wild()));
        assertTrue(run("state").contains("no glow"));
        Files.writeString(modConfig.resolve("client.yml"), "wildEncounterGlow: true\n");
        run("client /grassspawn client reload");
        // Turning the glow back on shows the colour again, so the mark itself was kept.
        assertNotNull(glow(wild()), "the mark stays while the glow is off");
    }

    @Test
    void battleMusicPlaysAtTheSetVolumeUntilTheBattleEnds() throws Exception {
        Files.writeString(modConfig.resolve("client.yml"), "customBattleMusicVolume: 0.25\n");
        run("client /grassspawn client reload");
        step("short_grass", false);
        class_1113 music = music().iterator().next();
        assertEquals("cobblemongrassspawn:wild_battle_music", music.method_4775().toString());
        // The volume of 0.25 from client.yml reaches the sound.
        assertEquals(0.25f, music.method_4781());
        run("battle end", "tick");
        // Once the battle ends, the next tick sees the marked battle gone and stops the music.
        assertTrue(music().isEmpty());

        Files.writeString(modConfig.resolve("client.yml"), "customBattleMusic: false\n");
        // Music is turned off, and a hundred ticks let the cooldown run out before the next step.
        run("client /grassspawn client reload", "tick 100");
        step("short_grass", false);
        run("tick");
        assertNotNull(battle());
        assertTrue(music().isEmpty());
    }

    @Test
    void quitDropsAPendingEncounterAndStopEmptiesTheSpawnPoolCache() throws Exception {
        config("autoStartBattles: false\n");
        step("short_grass", false);
        PokemonEntity pending = wild();
        run("quit", "join");
        // Quitting discards the pending Pokémon.
        assertTrue(pending.method_31481());
        run("stop");
        // Stopping the server empties the cache, and select rebuilds it when it finds the cache
        // empty.
        assertTrue(PokemonWeightSelector.select(host.player).isPresent(), "select rebuilds the emptied cache");
    }
}
