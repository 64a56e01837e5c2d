// Stand-in for Cobblemon's SpawnCause: the spawner behind a spawn.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.spawner.Spawner;

public record SpawnCause(Spawner getSpawner) {
}
