// Stand-in for Architectury's ClientPlayerEvent (the client leaves a world).
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_746;

public interface ClientPlayerEvent {
    Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT = new Event<>(ClientPlayerQuit.class);

    interface ClientPlayerQuit {
        void quit(class_746 player);
    }
}
