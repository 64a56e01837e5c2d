// Stand-in for Minecraft's MutableText.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_5250 implements class_2561 {
    private final String key;
    private final String literal;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        // String.format throws on a malformed pattern or missing argument, which Minecraft's
        // translated text does not.
        return String.format(class_2561.translate(key), strings);
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(key, literal, args).method_27694(s -> style);
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_27694(s -> s.method_27703(class_5251.method_27717(formatting.rgb)));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }
}
