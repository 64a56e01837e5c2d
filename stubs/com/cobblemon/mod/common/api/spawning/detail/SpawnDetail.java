// Stand-in for Cobblemon's SpawnDetail: a spawn's bucket and weight.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;

public abstract class SpawnDetail {
    private final SpawnBucket bucket;
    private final float weight;

    protected SpawnDetail(SpawnBucket bucket, float weight) {
        this.bucket = bucket;
        this.weight = weight;
    }

    public SpawnBucket getBucket() {
        return bucket;
    }

    public float getWeight() {
        return weight;
    }
}
