/*
 * Registers the server command "grassspawn", which has two branches. "reload" is limited to
 * sources with permission level 2 or higher; it reloads the shared config and then clears the
 * repel incense cache. "client reload" only tells the sender that client reloading runs locally.
 */
package com.talvario.cobblemongrassspawn.command;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.encounter.RepelIncenseArea;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class GrassSpawnCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("grassspawn")
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(GrassSpawnCommand::reloadConfig))
                        .then(class_2170.method_9247("client")
                                .then(class_2170.method_9247("reload")
                                        .executes(GrassSpawnCommand::clientReloadFallback)))
        );
    }

    /**
     * Always sends a red message and returns 0. The server never reads or changes client settings.
     */
    private static int clientReloadFallback(CommandContext<class_2168> context) {
        context.getSource().method_9213(class_2561.method_43471("commands.cobblemongrassspawn.client.reload.local_only")
                .method_27692(class_124.field_1061));
        return 0;
    }

    private static int reloadConfig(CommandContext<class_2168> context) {
        try {
            DefaultConfig.reload();

            // Runs only after DefaultConfig.reload succeeds, so nothing cached before the reload
            // outlives it. If the reload throws, control jumps to the catch and the cache is left
            // as it was.
            RepelIncenseArea.clearCache();

            context.getSource().method_9226(() -> class_2561.method_43471("commands.cobblemongrassspawn.reload.success")
                    .method_27692(class_124.field_1060), true);

            return 1;
        } catch (Exception e) {
            context.getSource().method_9213(class_2561.method_43471("commands.cobblemongrassspawn.reload.failed")
                    .method_27692(class_124.field_1061));
            CobblemonGrassSpawn.LOGGER.error("Error al recargar la configuracion", e);
            return 0;
        }
    }
}
