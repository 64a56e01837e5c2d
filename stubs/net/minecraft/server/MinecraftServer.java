// Stand-in for Minecraft's MinecraftServer: one overworld, its players and the tick count.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(this);

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    /** One game tick: the world clock moves on and every player's effects count down. */
    public void method_3748() {
        overworld.method_18765();
        for (class_3222 player : playerManager.method_14571()) player.method_5773();
    }
}
