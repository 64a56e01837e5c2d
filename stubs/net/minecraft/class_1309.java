// Stand-in for Minecraft's LivingEntity: status effects that count down each tick, and the hands.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037;

    protected class_1309(class_1937 world) {
        super(world);
    }

    /** A longer effect replaces a shorter one of the same kind. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5584() >= effect.method_5584()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return effects;
    }

    public class_1799 method_5998(class_1268 hand) {
        // The off hand always gives the empty stack here, unlike Minecraft, which keeps an
        // off-hand slot.
        return hand == class_1268.field_5808 ? mainHand : class_1799.field_8037;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        // Off-hand stacks are dropped.
        if (hand == class_1268.field_5808) mainHand = stack;
    }

    public void method_5773() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
