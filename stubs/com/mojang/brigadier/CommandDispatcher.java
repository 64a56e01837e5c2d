// Stand-in for Brigadier's CommandDispatcher: literal words only.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the command the words name; an unknown or incomplete command, or one the source may not use, throws. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.getChild(word);
            if (node == null || !node.canUse(source)) throw new IllegalArgumentException("Unknown command: " + input);
        }
        if (node.getCommand() == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
