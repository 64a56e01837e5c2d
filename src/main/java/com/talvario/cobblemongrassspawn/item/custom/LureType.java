package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import java.util.Locale;
import java.util.function.IntSupplier;

/**
 * The plain lures, then one type lure per Pokémon type.
 */
public enum LureType {
    NORMAL(null, DefaultConfig::getNormalLureDuration),
    SUPER(null, DefaultConfig::getSuperLureDuration),
    MAX(null, DefaultConfig::getMaxLureDuration),
    NORMAL_TYPE("normal"),
    FIRE("fire"),
    WATER("water"),
    GRASS("grass"),
    ELECTRIC("electric"),
    ICE("ice"),
    FIGHTING("fighting"),
    POISON("poison"),
    GROUND("ground"),
    FLYING("flying"),
    PSYCHIC("psychic"),
    BUG("bug"),
    ROCK("rock"),
    GHOST("ghost"),
    DRAGON("dragon"),
    DARK("dark"),
    STEEL("steel"),
    FAIRY("fairy");

    private final String pokemonType;
    private final IntSupplier duration;

    LureType(String pokemonType) {
        this(pokemonType, DefaultConfig::getTypeLureDuration);
    }

    LureType(String pokemonType, IntSupplier duration) {
        this.pokemonType = pokemonType;
        this.duration = duration;
    }

    public boolean hasPokemonType() {
        return pokemonType != null;
    }

    /**
     * The Pokémon type in Cobblemon's lowercase name, or null for a plain lure.
     */
    public String getPokemonType() {
        return pokemonType;
    }

    /**
     * The item and effect id: "normal_lure" for the plain lure and "normal_type_lure" for the
     * type lure, so the two never clash.
     */
    public String getName() {
        return hasPokemonType() ? pokemonType + "_type_lure" : name().toLowerCase(Locale.ROOT) + "_lure";
    }

    /**
     * In ticks, read from the config on every call.
     */
    public int getDuration() {
        return duration.getAsInt();
    }
}
