package com.talvario.cobblemongrassspawn.fabric;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import net.fabricmc.api.ModInitializer;

/**
 * The Fabric entry point named in fabric.mod.json.
 */
public final class CobblemonGrassSpawnFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CobblemonGrassSpawn.init();
    }
}
