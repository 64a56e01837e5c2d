// Stand-in for Cobblemon's StrongBattleAI; the stand-in battles make no moves.
package com.cobblemon.mod.common.battles.ai;

public record StrongBattleAI(int skill) {
}
