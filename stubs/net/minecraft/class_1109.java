// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public final class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume;

    private class_1109(class_3414 sound, float volume) {
        this.sound = sound;
        this.volume = volume;
    }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        // The pitch is ignored here, unlike in Minecraft.
        return new class_1109(sound, volume);
    }

    @Override
    public class_2960 method_4775() {
        return sound.method_14833();
    }

    @Override
    public float method_4781() {
        return volume;
    }
}
