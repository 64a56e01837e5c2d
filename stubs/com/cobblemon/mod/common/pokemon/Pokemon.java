// Stand-in for Cobblemon's Pokemon: species, level, health, shininess and aspects, and sending it out.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final int level;
    private int currentHealth;
    private boolean shiny;
    private Set<String> forcedAspects = Set.of();
    private Set<String> aspects = Set.of();
    private List<String> moves = List.of();

    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        heal();
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }

    public void heal() {
        // Health comes from a fixed formula here, 10 plus 2 per level (level 10 gives 30), where
        // Cobblemon's heal restores the Pokémon's HP stat.
        currentHealth = 10 + level * 2;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
        updateForm();
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public void setForcedAspects(Set<String> forcedAspects) {
        this.forcedAspects = forcedAspects;
    }

    /** The aspects are the forced ones, plus "shiny" for a shiny Pokémon. */
    public void updateForm() {
        Set<String> updated = new HashSet<>(forcedAspects);
        if (shiny) updated.add("shiny");
        aspects = Set.copyOf(updated);
    }

    public void initializeMoveset(boolean preferLatest) {
        // preferLatest is ignored and the moveset is always just tackle, unlike Cobblemon's
        // learnset-based moveset.
        moves = List.of("tackle");
    }

    /** Illusion effects are not stood in for; the mod passes none. */
    public PokemonEntity sendOut(class_3218 level, class_243 position, Object illusion, Function1<PokemonEntity, Unit> mutation) {
        PokemonEntity entity = new PokemonEntity(level, this);
        entity.method_23327(position.field_1352, position.field_1351, position.field_1350);
        mutation.invoke(entity);
        level.method_8649(entity);
        return entity;
    }
}
