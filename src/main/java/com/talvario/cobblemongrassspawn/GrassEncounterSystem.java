/*
 * Runs random wild encounters on the server. After each server tick it first checks pending manual
 * encounters, then for each online player counts down a per-player cooldown and rolls an encounter
 * chance whenever the player reaches a new encounter block on land or a new block position in
 * water. A successful roll picks a weighted species, creates a Pokémon at a level near the party
 * average and sends it out near the player. The encounter then either starts a singles battle at
 * once or waits as a pending manual encounter, which later attaches itself to any battle the
 * player starts that contains it. Four static maps keyed by player UUID hold the last land and
 * water positions, the cooldowns and the pending encounters, and they are cleared when a player
 * joins or quits.
 */
package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.LureEffectHelper;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;
import com.talvario.cobblemongrassspawn.encounter.EncounterRarity;
import com.talvario.cobblemongrassspawn.encounter.GrassBlockFinder;
import com.talvario.cobblemongrassspawn.encounter.PokemonWeightSelector;
import com.talvario.cobblemongrassspawn.encounter.RepelIncenseArea;
import com.talvario.cobblemongrassspawn.encounter.WeightedPokemon;
import com.talvario.cobblemongrassspawn.item.custom.Repel;
import com.talvario.cobblemongrassspawn.network.WildEncounterBattleStartedMessage;
import com.talvario.cobblemongrassspawn.network.WildEncounterGlowMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.server.MinecraftServer;

/**
 * Sistema de encuentros salvajes al caminar por hierba, bloques sólidos o agua.
 */
public class GrassEncounterSystem {

    /**
     * Last land encounter block that was rolled for each player; rolling only when this block
     * changes stops a player who stands still from getting a roll every tick.
     */
    private static final Map<UUID, class_2338> lastGrassPos = new HashMap<>();
    /**
     * Last block position in water that was rolled for each player, used the same way as
     * lastGrassPos.
     */
    private static final Map<UUID, class_2338> lastWaterPos = new HashMap<>();
    /**
     * Remaining ticks before the next roll. tickPlayer lowers it by one per tick, never below
     * zero, and it is set again after an encounter spawns or a battle starts.
     */
    private static final Map<UUID, Integer> cooldowns = new HashMap<>();
    /**
     * Holds at most one entry per player; while a player has an entry, tickPlayer skips that
     * player completely.
     */
    private static final Map<UUID, PendingManualEncounter> pendingManualEncounters = new HashMap<>();

    public static void register() {
        TickEvent.SERVER_POST.register(server -> {
            // Pending encounters are processed before players, so an entry that finishes this tick
            // no longer blocks its player in the loop below.
            tickPendingManualEncounters();
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
        PlayerEvent.PLAYER_QUIT.register(player -> cleanupPlayer(player.method_5667()));
        PlayerEvent.PLAYER_JOIN.register(player -> cleanupPlayer(player.method_5667()));
    }

    private static void tickPlayer(class_3222 player) {
        UUID playerId = player.method_5667();

        // The guards that return here come before the decrement, so the cooldown is frozen while
        // an encounter is pending, while the player is in battle or while the party has no usable
        // Pokémon.
        if (pendingManualEncounters.containsKey(playerId)) return;
        if (inBattle(player)) return;
        if (!hasUsablePokemon(player)) return;

        // Players without an entry are left alone and count as zero. For example, a cooldown of 3
        // becomes 2 and this tick returns, while a cooldown of 1 becomes 0 and the roll goes ahead
        // in the same tick.
        cooldowns.computeIfPresent(playerId, (id, cd) -> Math.max(0, cd - 1));
        if (cooldowns.getOrDefault(playerId, 0) > 0) return;
        if (!isValidForEncounter(player)) return;

        // Land branch, taken only when the player is on the ground and not in water. Clearing the
        // water marker means that going back to the same water block later rolls again.
        if (player.method_24828() && !player.method_5799()) {
            lastWaterPos.remove(playerId);
            GrassBlockFinder.Result match = GrassBlockFinder.findEncounterBlockNearPlayer(player);
            // Forgetting the last block once the player walks off encounter blocks means that
            // stepping back onto it gets a fresh roll.
            if (match == null) {
                lastGrassPos.remove(playerId);
                return;
            }

            class_2338 encounterPos = match.pos();
            class_2338 lastPos = lastGrassPos.get(playerId);
            if (lastPos != null && lastPos.equals(encounterPos)) return;

            double chance = match.type() == GrassBlockFinder.EncounterBlockType.SOLID
                    ? DefaultConfig.getEncounterChanceSolid()
                    : DefaultConfig.getEncounterChance();
            CobblemonGrassSpawn.LOGGER.debug("Nuevo bloque {} detectado, se evalúa encuentro", match.type());
            // The block is recorded before the roll, so a failed roll is not repeated until the
            // player reaches a different block.
            lastGrassPos.put(playerId, encounterPos);

            double random = player.method_51469().field_9229.method_43058();
            CobblemonGrassSpawn.LOGGER.debug("Número aleatorio generado: {}, umbral de encuentro ({}): {}",
                    String.format("%.4f", random), match.type(), String.format("%.4f", chance));

            if (rollPercentage(random, chance)) {
                triggerWildEncounter(player);
            }
            return;
        }

        // Reached when the player is in the air or in water. Because the land marker is cleared
        // here, a jump that lands on the same block gets a new roll.
        lastGrassPos.remove(playerId);
        if (player.method_5799()) {
            // The player's own block position is compared, so every new block the player swims
            // into gets one roll.
            class_2338 currentPos = player.method_24515();
            class_2338 lastWPos = lastWaterPos.get(playerId);
            if (lastWPos != null && lastWPos.equals(currentPos)) return;

            CobblemonGrassSpawn.LOGGER.debug("Nueva posición en agua detectada, se evalúa encuentro");
            lastWaterPos.put(playerId, currentPos);

            double random = player.method_51469().field_9229.method_43058();
            CobblemonGrassSpawn.LOGGER.debug("Número aleatorio generado: {}, umbral de encuentro (agua): {}",
                    String.format("%.4f", random), String.format("%.4f", DefaultConfig.getEncounterChanceWater()));

            if (rollPercentage(random, DefaultConfig.getEncounterChanceWater())) {
                triggerWildEncounter(player);
            }
        } else {
            // Neither grounded nor in water, for example in mid-air over land, so both markers are
            // now clear.
            lastWaterPos.remove(playerId);
        }
    }

    /**
     * Spectators, players under the repel effect and players inside a protected repel incense area
     * get no roll. This check runs after the cooldown decrement, so it does not pause the
     * cooldown.
     */
    private static boolean isValidForEncounter(class_3222 player) {
        if (player.method_7325()) return false;
        if (player.method_6059(Repel.getReference(ModMobEffects.REPEL))) return false;
        if (RepelIncenseArea.isProtected(player)) return false;
        return true;
    }

    private static boolean inBattle(class_3222 player) {
        try {
            return BattleRegistry.getBattleByParticipatingPlayer(player) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void triggerWildEncounter(class_3222 player) {
        Optional<WeightedPokemon> selectedPokemon = PokemonWeightSelector.select(player);
        // An empty selection aborts without setting a cooldown, so the next new block rolls again.
        if (selectedPokemon.isEmpty()) {
            CobblemonGrassSpawn.LOGGER.warn("No se pudo seleccionar un Pokémon válido para el jugador {}", player.method_5477().getString());
            return;
        }
        startWildBattle(player, selectedPokemon.get());
    }

    private static void startWildBattle(class_3222 player, WeightedPokemon selectedPokemon) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;
        if (inBattle(player)) return;
        Species species = selectedPokemon.species();

        if (species == null) {
            CobblemonGrassSpawn.LOGGER.error("startWildBattle: Species null");
            return;
        }

        // The level comes from calculatePokemonLevel, which averages the party, before the species
        // instance is created.
        int level = calculatePokemonLevel(player);
        Pokemon pokemon = species.create(level);
        boolean hasLure = LureEffectHelper.getActiveEffect(player) != null;
        // An active lure switches the shiny chance. Both values are percentages, so a chance of
        // 0.5 succeeds only when the draw is below 0.005.
        float shinyChance = hasLure ? DefaultConfig.getShinyChanceWithLure() : DefaultConfig.getShinyChance();
        pokemon.setShiny(rollPercentage(player.method_59922().method_43058(), shinyChance));

        // The aspects are copied into a list so that one can be picked by index. When the aspect
        // roll passes, exactly that one aspect is forced.
        List<String> aspects = pokemon.getAspects().stream().toList();
        if (!aspects.isEmpty() && rollPercentage(player.method_59922().method_43058(), DefaultConfig.getAspectChance())) {
            pokemon.setForcedAspects(Collections.singleton(
                    aspects.get(player.method_59922().method_43048(aspects.size()))
            ));
            // If the form update throws, the error is logged and the encounter goes on with the
            // forced aspect still set.
            try {
                pokemon.updateForm();
            } catch (Exception e) {
                CobblemonGrassSpawn.LOGGER.warn("Error al aplicar aspect a {}", species, e);
            }
        }

        pokemon.initializeMoveset(true);
        pokemon.heal();

        class_3218 serverLevel = player.method_51469();
        // The spawn point is chosen before sending out so that the entity appears on a free block
        // near the player, or in water when the player is in water.
        class_243 spawnPos = findSpawnPosition(player, serverLevel);

        PokemonEntity pokemonEntity = pokemon.sendOut(serverLevel, spawnPos, null, (PokemonEntity entity) -> Unit.INSTANCE);
        // A failed send-out returns without a cooldown, so the player can roll again on the next
        // new block.
        if (pokemonEntity == null) {
            CobblemonGrassSpawn.LOGGER.error("Error al spawnear la entidad del Pokémon");
            return;
        }

        EncounterRarity rarity = EncounterRarity.fromSource(selectedPokemon.source());
        // Manual mode leaves the Pokémon standing in the world, marks it with a glow and message,
        // and starts the cooldown right away.
        if (!DefaultConfig.shouldAutoStartBattles()) {
            registerManualEncounter(player, pokemonEntity, rarity);
            cooldowns.put(player.method_5667(), DefaultConfig.getCooldown());
            return;
        }

        BattleFormat battleFormat = BattleFormat.Companion.getGEN_9_SINGLES();
        // The player's side is built from the current party.
        List<BattlePokemon> battleTeam = PlayerExtensionsKt.party(player).toBattleTeam(false, false);

        PlayerBattleActor playerActor = new PlayerBattleActor(player.method_5667(), battleTeam);
        PokemonBattleActor wildActor = new PokemonBattleActor(
                pokemonEntity.getPokemon().getUuid(),
                new BattlePokemon(pokemonEntity.getPokemon(), pokemonEntity.getPokemon(), (PokemonEntity p) -> Unit.INSTANCE),
                -1f,
                new StrongBattleAI(2)
        );

        // Last check before the battle starts: if the spawned entity was removed or died, or the
        // player is already in a battle, the entity is discarded and no cooldown is set.
        if (pokemonEntity.method_31481() || !pokemonEntity.method_5805() || inBattle(player)) {
            pokemonEntity.method_31472();
            return;
        }

        // The glow is sent before the battle starts; the error branch below removes it again.
        sendGlow(player, pokemonEntity, rarity.color());
        BattleRegistry.startBattle(
                battleFormat,
                new BattleSide(playerActor),
                new BattleSide(wildActor),
                true
        ).ifSuccessful(battle -> {
            // On success the battle is tied to the player, the entity and the Pokémon UUID in the
            // manager, and an end handler lets the instance react when the battle finishes.
            WildEncounterBattleInstance instance = new WildEncounterBattleInstance(
                    player.method_5667(),
                    pokemonEntity.method_5667(),
                    pokemonEntity.getPokemon().getUuid(),
                    battle,
                    serverLevel
            );
            WildEncounterBattleManager.register(instance);
            battle.getOnEndHandlers().add((PokemonBattle endedBattle) -> {
                instance.onBattleEnd();
                return Unit.INSTANCE;
            });
            // The battle object also has to implement WildEncounterBattle; only in that case is it
            // linked to the instance and the client sent the battle id.
            if (battle instanceof WildEncounterBattle wildEncounterBattle) {
                wildEncounterBattle.barto_setWildEncounterBattle(instance);
                NetworkManager.sendToPlayer(player, new WildEncounterBattleStartedMessage(battle.getBattleId()));
                CobblemonGrassSpawn.LOGGER.debug("Sent wild encounter battle marker {} to player {}",
                        battle.getBattleId(), player.method_5667());
            } else {
                CobblemonGrassSpawn.LOGGER.error("Wild encounter battle was not enhanced by PokemonBattleMixin");
            }
            // The cooldown starts only after a successful start.
            cooldowns.put(player.method_5667(), DefaultConfig.getCooldown());
            return Unit.INSTANCE;
        }).ifErrored(errors -> {
            // On failure the glow, the spawned entity and the cooldown are all cleared, so the
            // next new block can roll immediately.
            sendGlowRemoval(player, pokemonEntity.getPokemon().getUuid());
            pokemonEntity.method_31472();
            cooldowns.remove(player.method_5667());
            CobblemonGrassSpawn.LOGGER.error("Error al iniciar batalla: {}", errors.toString());
            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces any earlier pending encounter for the player and discards its entity and glow
     * first, then shows the new one in the action bar.
     */
    private static void registerManualEncounter(class_3222 player, PokemonEntity pokemonEntity, EncounterRarity rarity) {
        PendingManualEncounter previous = pendingManualEncounters.remove(player.method_5667());
        if (previous != null) previous.discardIfAlive();

        pendingManualEncounters.put(player.method_5667(), new PendingManualEncounter(
                player.method_5667(),
                pokemonEntity.method_5667(),
                pokemonEntity.getPokemon().getUuid(),
                player.method_51469()
        ));

        sendGlow(player, pokemonEntity, rarity.color());
        player.method_7353(class_2561.method_43469(
                "msg.cobblemongrassspawn.manual_encounter.appeared",
                formatPokemonName(pokemonEntity, rarity)
        ), true);
    }

    /**
     * Builds the species name, wrapped in the shiny translation when the Pokémon is shiny, and
     * colours a copy with the rarity's RGB value.
     */
    private static class_2561 formatPokemonName(PokemonEntity pokemonEntity, EncounterRarity rarity) {
        class_5250 speciesName = pokemonEntity.getPokemon().getSpecies().getTranslatedName().method_27661();
        class_2561 pokemonName = pokemonEntity.getPokemon().getShiny()
                ? class_2561.method_43469(
                "msg.cobblemongrassspawn.pokemon_name.shiny",
                speciesName
        )
                : speciesName;

        return pokemonName.method_27661().method_27694(style ->
                style.method_27703(class_5251.method_27717(rarity.color()))
        );
    }

    private static void sendGlow(class_3222 player, PokemonEntity pokemonEntity, int color) {
        NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.show(pokemonEntity.getPokemon().getUuid(), color));
    }

    private static void sendGlowRemoval(class_3222 player, UUID pokemonId) {
        NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.hide(pokemonId));
    }

    /**
     * Ends pending encounters whose player or entity is gone, or whose player has moved too far
     * away, and hands one over to battle tracking once the player's battle contains its Pokémon.
     */
    private static void tickPendingManualEncounters() {
        if (pendingManualEncounters.isEmpty()) return;

        // Finished ids are gathered and removed after the loop, because removing from the HashMap
        // while iterating its values would throw.
        List<UUID> finishedEncounters = new ArrayList<>();
        double despawnDistance = DefaultConfig.getManualEncounterDespawnDistance();
        // Comparing squared distances avoids a square root; a despawn distance of 32 gives a limit
        // of 1024.
        double maxDistanceSqr = despawnDistance * despawnDistance;

        for (PendingManualEncounter encounter : pendingManualEncounters.values()) {
            class_3222 player = encounter.level.method_8503().method_3760().method_14602(encounter.playerId);
            class_1297 entity = encounter.level.method_14190(encounter.pokemonEntityId);

            // The player is offline or the entity is gone, so the glow is cleared if the player
            // can still receive it and the entry is dropped.
            if (player == null || entity == null || entity.method_31481()) {
                if (player != null) {
                    encounter.clearGlow(player);
                }
                finishedEncounters.add(encounter.playerId);
                continue;
            }

            // While the player is in any battle, the entry stays until that battle is confirmed to
            // contain this Pokémon, and the distance check is skipped.
            if (inBattle(player)) {
                if (tryRegisterManualEncounterBattle(player, encounter, entity)) {
                    finishedEncounters.add(encounter.playerId);
                }
                continue;
            }

            // Too far away: the entity is discarded, the glow is removed and the entry ends.
            if (player.method_5858(entity) > maxDistanceSqr) {
                encounter.discardIfAlive();
                finishedEncounters.add(encounter.playerId);
            }
        }

        finishedEncounters.forEach(pendingManualEncounters::remove);
    }

    /**
     * Returns true only when the player's current, unfinished battle includes this entity and
     * accepts the wild encounter instance; false keeps the pending entry for a later tick.
     */
    private static boolean tryRegisterManualEncounterBattle(class_3222 player, PendingManualEncounter encounter, class_1297 entity) {
        if (!(entity instanceof PokemonEntity pokemonEntity)) return false;

        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        if (battle == null || battle.getEnded() || !battleContainsPokemon(battle, pokemonEntity)) return false;

        WildEncounterBattleInstance instance = new WildEncounterBattleInstance(
                player.method_5667(),
                pokemonEntity.method_5667(),
                encounter.pokemonId,
                battle,
                encounter.level
        );
        WildEncounterBattleManager.register(instance);
        battle.getOnEndHandlers().add((PokemonBattle endedBattle) -> {
            instance.onBattleEnd();
            return Unit.INSTANCE;
        });
        if (battle instanceof WildEncounterBattle wildEncounterBattle) {
            wildEncounterBattle.barto_setWildEncounterBattle(instance);
            NetworkManager.sendToPlayer(player, new WildEncounterBattleStartedMessage(battle.getBattleId()));
            CobblemonGrassSpawn.LOGGER.debug("Registered manual wild encounter battle {} for player {}",
                    battle.getBattleId(), player.method_5667());
            return true;
        }

        // The registration is undone so the manager keeps no instance for a battle that could not
        // be linked.
        WildEncounterBattleManager.unregister(instance);
        CobblemonGrassSpawn.LOGGER.error("Manual wild encounter battle was not enhanced by PokemonBattleMixin");
        return false;
    }

    private static boolean battleContainsPokemon(PokemonBattle battle, PokemonEntity pokemonEntity) {
        // Each actor is asked whether it is for this entity, which ties the player's battle to the
        // pending Pokémon.
        for (BattleActor actor : battle.getActors()) {
            if (actor.isForPokemon(pokemonEntity)) return true;
        }
        return false;
    }

    /**
     * Rejects NaN, infinite, zero, negative and above-100 percentages outright, so a value of 150
     * never succeeds. Otherwise a roll in [0, 1) is compared with percentage / 100; for example,
     * 25 succeeds for draws below 0.25.
     */
    private static boolean rollPercentage(double roll, double percentage) {
        return Double.isFinite(percentage) && percentage > 0 && percentage <= 100 && roll < percentage / 100D;
    }

    /**
     * Takes the integer average of the non-null party levels and adds a random offset from -2 to
     * +2, clamped to 1 to 100. For example, levels 10 and 13 give 23 / 2 = 11, so the result is 9
     * to 13. An empty party or an error gives a level from 5 to 15.
     */
    private static int calculatePokemonLevel(class_3222 player) {
        try {
            PlayerPartyStore party = PlayerExtensionsKt.party(player);
            int totalLevel = 0;
            int count = 0;
            for (Pokemon p : party) {
                if (p != null) {
                    totalLevel += p.getLevel();
                    count++;
                }
            }
            if (count > 0) {
                int avgLevel = totalLevel / count;
                int variance = player.method_59922().method_43048(5) - 2;
                return Math.max(1, Math.min(100, avgLevel + variance));
            }
        } catch (Exception e) {
            CobblemonGrassSpawn.LOGGER.warn("Error al calcular nivel del Pokémon, usando nivel por defecto", e);
        }
        return 5 + player.method_59922().method_43048(11);
    }

    private static class_243 findSpawnPosition(class_3222 player, class_3218 level) {
        class_243 playerPos = player.method_19538();
        double targetY = player.method_23318();
        boolean inWater = player.method_5799();

        // The look vector is flattened to the horizontal plane. When the player looks almost
        // straight up or down its length falls under the threshold, so the yaw alone gives the
        // direction instead.
        class_243 forward = player.method_5720();
        forward = new class_243(forward.field_1352, 0, forward.field_1350);
        if (forward.method_1027() < 1.0E-4) {
            forward = class_243.method_1030(0, player.method_36454());
        }
        forward = forward.method_1029();
        // A horizontal vector at right angles to forward, used for the side offsets.
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);

        // The candidates are tried in order: ahead at different distances first, then diagonally
        // ahead, then to each side, and behind last.
        class_243[] candidates = {
                playerPos.method_1019(forward.method_1021(2.0)),
                playerPos.method_1019(forward.method_1021(2.75)),
                playerPos.method_1019(forward.method_1021(1.5)),
                playerPos.method_1019(forward.method_1021(2.25)).method_1019(right.method_1021(0.75)),
                playerPos.method_1019(forward.method_1021(2.25)).method_1019(right.method_1021(-0.75)),
                playerPos.method_1019(right.method_1021(1.5)),
                playerPos.method_1019(right.method_1021(-1.5)),
                playerPos.method_1019(forward.method_1021(-1.5))
        };

        for (class_243 candidate : candidates) {
            class_2338 pos = class_2338.method_49638(candidate);

            // In water a candidate needs only a water block. On land it needs two air blocks
            // stacked upward and a non-air block below them. The returned point is the block
            // centre at the player's own height.
            if (inWater) {
                boolean isWater = level.method_8320(pos).method_27852(class_2246.field_10382);
                if (isWater) return new class_243(pos.method_10263() + 0.5, targetY, pos.method_10260() + 0.5);
            } else {
                boolean hasSpace = level.method_22347(pos) && level.method_22347(pos.method_10084());
                boolean hasSolidGround = !level.method_22347(pos.method_10074());
                if (hasSpace && hasSolidGround) {
                    return new class_243(pos.method_10263() + 0.5, targetY, pos.method_10260() + 0.5);
                }
            }
        }

        // When no candidate fits, the point two blocks ahead is used without any block check.
        class_243 fallback = playerPos.method_1019(forward.method_1021(2.0));
        return new class_243(fallback.field_1352, targetY, fallback.field_1350);
    }

    /**
     * True only when the party has at least one slot and some member has health above zero; any
     * exception counts as no usable Pokémon.
     */
    private static boolean hasUsablePokemon(class_3222 player) {
        try {
            PlayerPartyStore party = PlayerExtensionsKt.party(player);
            return party.iterator().hasNext()
                    && party.toGappyList().stream().anyMatch(p -> p != null && p.getCurrentHealth() > 0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resets all per-player tracking, discards any pending encounter entity, clears the whole
     * repel incense cache and lets the battle manager drop this player's state.
     */
    public static void cleanupPlayer(UUID playerId) {
        cooldowns.remove(playerId);
        lastGrassPos.remove(playerId);
        lastWaterPos.remove(playerId);
        PendingManualEncounter pendingManualEncounter = pendingManualEncounters.remove(playerId);
        if (pendingManualEncounter != null) {
            pendingManualEncounter.discardIfAlive();
        }
        RepelIncenseArea.clearCache();
        WildEncounterBattleManager.cleanupPlayer(playerId);
    }

    /**
     * The two entity ids are kept apart: pokemonEntityId finds the entity in the level, and
     * pokemonId is the Pokémon UUID used by the glow messages.
     */
    private static class PendingManualEncounter {
        private final UUID playerId;
        private final UUID pokemonEntityId;
        private final UUID pokemonId;
        private final class_3218 level;

        private PendingManualEncounter(UUID playerId, UUID pokemonEntityId, UUID pokemonId, class_3218 level) {
            this.playerId = playerId;
            this.pokemonEntityId = pokemonEntityId;
            this.pokemonId = pokemonId;
            this.level = level;
        }

        /**
         * Removes the glow if the player is still online and discards the entity only if it is
         * still present and alive.
         */
        private void discardIfAlive() {
            class_3222 player = level.method_8503().method_3760().method_14602(playerId);
            if (player != null) {
                clearGlow(player);
            }

            class_1297 entity = level.method_14190(pokemonEntityId);
            if (entity instanceof PokemonEntity pokemonEntity && pokemonEntity.method_5805()) {
                pokemonEntity.method_31472();
            }
        }

        private void clearGlow(class_3222 player) {
            sendGlowRemoval(player, pokemonId);
        }
    }
}
