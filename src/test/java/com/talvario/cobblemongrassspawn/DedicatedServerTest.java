/*
 * Boots the host console as a dedicated server under a temporary config root and runs one grass
 * encounter there. It checks that no client config is written, that a reload needs operator
 * rights, that a battle starts, that no glow mark or music appears, that client commands are
 * refused, and that ending the battle removes the wild Pokémon.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.battles.BattleRegistry;
import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.HostConsole;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The same encounter on a dedicated server, where no client part runs. */
class DedicatedServerTest {
    @TempDir
    static Path configRoot;

    @Test
    void encounterWorksWithoutClientParts() throws Exception {
        HostConsole host = HostConsole.boot(configRoot, true);
        assertFalse(Files.exists(configRoot.resolve("cobblemongrassspawn/client.yml")));
        // encounterChance 100.0 makes the first step onto grass roll an encounter.
        Files.writeString(configRoot.resolve("cobblemongrassspawn/default.yml"), "version: 2.0.0\nencounterChance: 100.0\n");
        // Before op the reload command is reported as unknown, so it needs operator rights.
        assertEquals("error: Unknown command: grassspawn reload\n", host.run("/grassspawn reload"));
        host.run("op");
        host.run("/grassspawn reload");
        host.run("setblock 3 64 0 short_grass");
        host.run("tp 3.5 64 0.5");
        host.run("tick");
        assertNotNull(BattleRegistry.getBattleByParticipatingPlayer(host.player));
        // The world is expected to hold only the spawned wild Pokémon, so the first entity is
        // taken as it.
        PokemonEntity wild = (PokemonEntity) host.world.method_27909().get(0);
        // A null colour shows that no glow mark reached client state, since the server never
        // handles the message.
        assertNull(WildEncounterGlowClientState.getGlowColor(wild.getPokemon().getUuid()));
        assertTrue(class_310.method_1551().method_1483().playing().isEmpty());
        assertEquals("error: a dedicated server has no client\n", host.run("client /grassspawn client reload"));
        host.run("battle end");
        assertTrue(wild.method_31481());
    }
}
