// Stand-in for Cobblemon's SpawnBucket.
package com.cobblemon.mod.common.api.spawning;

public record SpawnBucket(String getName, float getWeight) {
}
