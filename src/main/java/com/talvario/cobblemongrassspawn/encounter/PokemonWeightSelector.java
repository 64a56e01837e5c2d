package com.talvario.cobblemongrassspawn.encounter;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.LureEffectHelper;
import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToDoubleFunction;

import net.minecraft.class_3222;
import net.minecraft.class_5819;

/**
 * Draws the Pokémon of an encounter: first a bucket by the config's bucket weights, then a species
 * of that bucket by its spawn weight.
 */
public final class PokemonWeightSelector {
    private static final Map<String, List<WeightedPokemon>> SPAWN_POOL_BUCKETS = new HashMap<>();

    private PokemonWeightSelector() {}

    /**
     * Groups the Pokémon entries of Cobblemon's world spawn pool by bucket. Entries without a known
     * species are skipped.
     */
    public static void rebuildSpawnPoolBucketCache() {
        SPAWN_POOL_BUCKETS.clear();
        for (SpawnDetail detail : CobblemonSpawnPools.WORLD_SPAWN_POOL) {
            if (!(detail instanceof PokemonSpawnDetail pokemonDetail)) continue;
            String speciesName = pokemonDetail.getPokemon().getSpecies();
            Species species = speciesName == null ? null : PokemonSpecies.INSTANCE.getByName(speciesName);
            if (species == null) continue;
            String bucket = detail.getBucket().getName();
            SPAWN_POOL_BUCKETS.computeIfAbsent(bucket, key -> new ArrayList<>())
                    .add(new WeightedPokemon(species, bucket, detail.getWeight()));
        }
    }

    public static void clearSpawnPoolBucketCache() {
        SPAWN_POOL_BUCKETS.clear();
    }

    /**
     * Only buckets that hold entries take part in the draw. Under a type lure, species of the
     * lure's type weigh typeLureWeightMultiplier times their spawn weight. Empty when nothing has a
     * positive weight.
     */
    public static Optional<WeightedPokemon> select(class_3222 player) {
        if (SPAWN_POOL_BUCKETS.isEmpty()) {
            rebuildSpawnPoolBucketCache();
        }
        class_5819 random = player.method_59922();

        List<Map.Entry<String, Double>> buckets = new ArrayList<>();
        for (Map.Entry<String, Double> bucket : DefaultConfig.getBucketWeights().entrySet()) {
            if (SPAWN_POOL_BUCKETS.containsKey(bucket.getKey())) buckets.add(bucket);
        }
        Map.Entry<String, Double> bucket = draw(buckets, Map.Entry::getValue, random);
        if (bucket == null) return Optional.empty();

        LureType lure = LureEffectHelper.getActiveEffect(player);
        String lureType = lure != null && lure.hasPokemonType() ? lure.getPokemonType() : null;
        double multiplier = DefaultConfig.getTypeLureWeightMultiplier();
        return Optional.ofNullable(draw(SPAWN_POOL_BUCKETS.get(bucket.getKey()),
                pokemon -> hasType(pokemon.species(), lureType) ? pokemon.weight() * multiplier : pokemon.weight(),
                random));
    }

    private static boolean hasType(Species species, String type) {
        if (type == null) return false;
        for (ElementalType elementalType : species.getTypes()) {
            if (elementalType.getName().equals(type)) return true;
        }
        return false;
    }

    /**
     * Draws one item with a chance proportional to its weight. Items without a positive weight are
     * never drawn; null when none has one.
     */
    private static <T> T draw(List<T> items, ToDoubleFunction<T> weight, class_5819 random) {
        double total = 0;
        for (T item : items) total += Math.max(0, weight.applyAsDouble(item));
        if (!(total > 0)) return null;

        double roll = random.method_43058() * total;
        T last = null;
        for (T item : items) {
            double itemWeight = weight.applyAsDouble(item);
            if (itemWeight <= 0) continue;
            last = item;
            roll -= itemWeight;
            if (roll < 0) return item;
        }
        // Floating-point rounding can leave a tiny remainder; the last positive item takes it.
        return last;
    }
}
