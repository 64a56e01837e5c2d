// Stand-in for Cobblemon's SpawnEvent: an entity about to spawn, where and why; a handler may cancel it.
package com.cobblemon.mod.common.api.events.entity;

import com.cobblemon.mod.common.api.spawning.SpawnablePosition;

public final class SpawnEvent<T> {
    private final T entity;
    private final SpawnablePosition spawnablePosition;
    private boolean canceled;

    public SpawnEvent(T entity, SpawnablePosition spawnablePosition) {
        this.entity = entity;
        this.spawnablePosition = spawnablePosition;
    }

    public SpawnablePosition getSpawnablePosition() {
        return spawnablePosition;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
