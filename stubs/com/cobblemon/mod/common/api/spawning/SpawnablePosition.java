// Stand-in for Cobblemon's spawnable position: here only the cause of the spawn.
package com.cobblemon.mod.common.api.spawning;

public record SpawnablePosition(SpawnCause getCause) {
}
