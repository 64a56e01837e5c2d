// Stand-in for Minecraft's PlayerEntity: game mode flags, and the messages it was sent, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();
    public boolean creative;
    public boolean spectator;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "") + message.getString());
    }
}
