// Stand-in for Architectury's ClientCommandRegistrationEvent and its command source.
package dev.architectury.event.events.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import dev.architectury.event.Event;
import java.util.function.Supplier;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public interface ClientCommandRegistrationEvent {
    Event<ClientCommandRegistrationEvent> EVENT = new Event<>(ClientCommandRegistrationEvent.class);

    void register(CommandDispatcher<ClientCommandSourceStack> dispatcher, class_7157 context);

    static LiteralArgumentBuilder<ClientCommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /**
     * Only the two message methods exist here; Architectury's source also gives the player and
     * level.
     */
    interface ClientCommandSourceStack {
        void arch$sendSuccess(Supplier<class_2561> message, boolean broadcastToAdmins);

        void arch$sendFailure(class_2561 message);
    }
}
