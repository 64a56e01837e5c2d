/*
 * Registers the client-only command "grassspawn client reload", which re-reads the client YAML
 * config and tells the player whether it worked, using a translated, colored message.
 */
package com.talvario.cobblemongrassspawn.command;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.architectury.event.events.client.ClientCommandRegistrationEvent;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public final class ClientGrassSpawnCommand {

    private ClientGrassSpawnCommand() {}

    /**
     * The tree is three nested literals and only the innermost has an executor, so typing
     * "grassspawn" or "grassspawn client" alone does nothing.
     */
    public static void register(CommandDispatcher<ClientCommandRegistrationEvent.ClientCommandSourceStack> dispatcher) {
        dispatcher.register(
                ClientCommandRegistrationEvent.literal("grassspawn")
                        .then(ClientCommandRegistrationEvent.literal("client")
                                .then(ClientCommandRegistrationEvent.literal("reload")
                                        .executes(ClientGrassSpawnCommand::reloadConfig)))
        );
    }

    private static int reloadConfig(CommandContext<ClientCommandRegistrationEvent.ClientCommandSourceStack> context) {
        // Success shows a green message and returns 1. Any exception thrown while reloading
        // becomes a red failure message plus a logged error, and the command returns 0 instead of
        // letting the exception escape.
        try {
            ClientConfig.reload();
            context.getSource().arch$sendSuccess(() -> class_2561.method_43471("commands.cobblemongrassspawn.client.reload.success")
                    .method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            context.getSource().arch$sendFailure(class_2561.method_43471("commands.cobblemongrassspawn.client.reload.failed")
                    .method_27692(class_124.field_1061));
            CobblemonGrassSpawn.LOGGER.error("Error reloading the client configuration", e);
            return 0;
        }
    }
}
