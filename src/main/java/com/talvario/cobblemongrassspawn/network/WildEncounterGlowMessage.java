/*
 * A payload telling the client to mark a Pokémon, by its Pokémon UUID, to glow in a colour, or to
 * unmark it. show and hide build the two forms. WildEncounterBattleInstance.onBattleEnd sends
 * hide, and ModNetworking routes glowing true to markGlowing and false to unmarkGlowing.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server to client: mark a wild encounter Pokémon to glow in a colour, or unmark it.
 */
public record WildEncounterGlowMessage(UUID pokemonId, int color, boolean glowing) implements class_8710 {
    public static final class_8710.class_9154<WildEncounterGlowMessage> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CobblemonGrassSpawn.MOD_ID, "wild_encounter_glow"));
    /**
     * Fields go on the wire in the order UUID, colour, flag. Both sides use this one codec, so
     * reordering the pairs changes the format for both.
     */
    public static final class_9139<class_9129, WildEncounterGlowMessage> CODEC = class_9139.method_56436(
            class_4844.field_48453, WildEncounterGlowMessage::pokemonId,
            class_9135.field_49675, WildEncounterGlowMessage::color,
            class_9135.field_48547, WildEncounterGlowMessage::glowing,
            WildEncounterGlowMessage::new);

    public static WildEncounterGlowMessage show(UUID pokemonId, int color) {
        return new WildEncounterGlowMessage(pokemonId, color, true);
    }

    public static WildEncounterGlowMessage hide(UUID pokemonId) {
        // A colour of 0 is sent because the receiver only reads the colour when glowing is true.
        return new WildEncounterGlowMessage(pokemonId, 0, false);
    }

    @Override
    public class_8710.class_9154<WildEncounterGlowMessage> method_56479() {
        return ID;
    }
}
