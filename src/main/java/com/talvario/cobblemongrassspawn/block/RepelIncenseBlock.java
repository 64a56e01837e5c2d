package com.talvario.cobblemongrassspawn.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The repel incense block. Its effect lives in RepelIncenseArea, which looks for it around players.
 */
public class RepelIncenseBlock extends class_2248 {
    public RepelIncenseBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
