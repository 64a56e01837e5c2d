// Stand-in for Cobblemon's CobblemonSpawnPools: a small world pool with a few species in every bucket.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import java.util.ArrayList;
import java.util.List;

public final class CobblemonSpawnPools {
    /** Per line: bucket, bucket weight, then species and their weights. */
    private static final String POOL = """
            common 94.8 pidgey 10 rattata 10 caterpie 8 vulpix 4
            uncommon 5 pikachu 5 growlithe 4 psyduck 5 geodude 4
            rare 0.2 eevee 2 abra 2 gastly 2
            ultra-rare 0.01 dratini 1 larvitar 1
            """;

    public static List<SpawnDetail> WORLD_SPAWN_POOL = new ArrayList<>();

    static {
        for (String line : POOL.strip().split("\n")) {
            String[] words = line.trim().split(" ");
            SpawnBucket bucket = new SpawnBucket(words[0], Float.parseFloat(words[1]));
            for (int i = 2; i < words.length; i += 2) {
                WORLD_SPAWN_POOL.add(new PokemonSpawnDetail(bucket, Float.parseFloat(words[i + 1]), new PokemonProperties(words[i])));
            }
        }
    }
}
