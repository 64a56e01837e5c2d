// Stand-in for Cobblemon's ClientBattle.
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

public record ClientBattle(UUID getBattleId) {
}
