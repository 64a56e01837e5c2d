/*
 * Gives each repel tier its duration in ticks through a config getter. Repel's constructor takes
 * getDuration as its IntSupplier, so each use reads the current value.
 */
package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import java.util.function.IntSupplier;

public enum RepelType {
    NORMAL(DefaultConfig::getNormalRepelDuration),
    SUPER(DefaultConfig::getSuperRepelDuration),
    MAX(DefaultConfig::getMaxRepelDuration);

    private final IntSupplier duration;

    RepelType(IntSupplier duration) {
        this.duration = duration;
    }

    /**
     * In ticks, read from the config on every call.
     */
    public int getDuration() {
        return duration.getAsInt();
    }
}
