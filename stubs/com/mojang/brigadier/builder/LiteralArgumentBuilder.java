// Stand-in for Brigadier's LiteralArgumentBuilder; here the built tree is the builders themselves.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // Brigadier builds the child into a new node here; this stub keeps the builder itself, so
        // later executes or requires calls still change the tree.
        children.merge(child.literal, child, LiteralArgumentBuilder::mergeWith);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public LiteralArgumentBuilder<S> getChild(String name) {
        return children.get(name);
    }

    public Command<S> getCommand() {
        return command;
    }

    LiteralArgumentBuilder<S> mergeWith(LiteralArgumentBuilder<S> other) {
        if (other.command != null) command = other.command;
        other.children.values().forEach(this::then);
        return this;
    }
}
