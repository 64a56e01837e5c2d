package com.talvario.cobblemongrassspawn.encounter;

/**
 * The rarity of an encounter, from the spawn bucket it was drawn from, with its glow and name
 * colour.
 */
public enum EncounterRarity {
    COMMON("common", 0xFFFFFF),
    UNCOMMON("uncommon", 0x55FF55),
    RARE("rare", 0x55FFFF),
    ULTRA_RARE("ultra-rare", 0xFFAA00);

    private final String bucket;
    private final int color;

    EncounterRarity(String bucket, int color) {
        this.bucket = bucket;
        this.color = color;
    }

    /**
     * Any bucket without a rarity of its own counts as common.
     */
    public static EncounterRarity fromSource(String source) {
        for (EncounterRarity rarity : values()) {
            if (rarity.bucket.equals(source)) return rarity;
        }
        return COMMON;
    }

    public int color() {
        return color;
    }
}
