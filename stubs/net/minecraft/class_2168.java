// Stand-in for Minecraft's ServerCommandSource: answers go to the player who ran the command.
package net.minecraft;

import java.util.function.Supplier;

public final class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    /** Whether the player's permission level reaches the given one. */
    public boolean method_9259(int level) {
        return player.permissionLevel >= level;
    }

    public void method_9213(class_2561 message) {
        player.method_7353(message, false);
    }
}
