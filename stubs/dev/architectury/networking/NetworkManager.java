// Stand-in for Architectury's NetworkManager. Payloads sent to a player go through their codec; the host
// console's integrated client, which registered receivers, gets them decoded, a dedicated server's client nothing.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> CODECS = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, NetworkReceiver<?>> CLIENT_RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        // Client-to-server receivers throw here, while Architectury registers them too.
        if (side != Side.S2C) throw new UnsupportedOperationException("Only server-to-client payloads are stood in for");
        CODECS.put(type, codec);
        CLIENT_RECEIVERS.put(type, receiver);
    }

    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        CODECS.put(type, codec);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void sendToPlayer(class_3222 player, T payload) {
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) CODECS.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        NetworkReceiver<T> receiver = (NetworkReceiver<T>) CLIENT_RECEIVERS.get(payload.method_56479());
        if (receiver != null) {
            // The context runs queued work at once on the calling thread, where Architectury hands
            // it to the game's main thread.
            receiver.receive(codec.decode(buf), Runnable::run);
        }
    }

    public enum Side {
        S2C,
        C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    @FunctionalInterface
    public interface PacketContext {
        void queue(Runnable task);
    }
}
