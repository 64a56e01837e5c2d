/*
 * A payload that carries one battle UUID, telling the client to mark that battle as a wild
 * encounter. ModNetworking registers it under ID with CODEC and queues
 * WildEncounterBattleClientState.markBattle with the UUID.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server to client: the battle with this ID is a wild encounter battle.
 */
public record WildEncounterBattleStartedMessage(UUID battleId) implements class_8710 {
    /**
     * The id joins the mod id with wild_encounter_battle_started and must be the same on server
     * and client for the payload to be matched.
     */
    public static final class_8710.class_9154<WildEncounterBattleStartedMessage> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CobblemonGrassSpawn.MOD_ID, "wild_encounter_battle_started"));
    /**
     * The codec writes and reads just the UUID, then rebuilds the record through its constructor.
     */
    public static final class_9139<class_9129, WildEncounterBattleStartedMessage> CODEC = class_9139.method_56434(
            class_4844.field_48453, WildEncounterBattleStartedMessage::battleId,
            WildEncounterBattleStartedMessage::new);

    @Override
    public class_8710.class_9154<WildEncounterBattleStartedMessage> method_56479() {
        return ID;
    }
}
