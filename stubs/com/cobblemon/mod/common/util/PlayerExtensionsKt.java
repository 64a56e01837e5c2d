// Stand-in for Cobblemon's player extensions: each player's party.
package com.cobblemon.mod.common.util;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

public final class PlayerExtensionsKt {
    private static final Map<UUID, PlayerPartyStore> PARTIES = new HashMap<>();

    public static PlayerPartyStore party(class_3222 player) {
        // Parties live only in this static map, not in Cobblemon's saved storage.
        return PARTIES.computeIfAbsent(player.method_5667(), id -> new PlayerPartyStore());
    }
}
