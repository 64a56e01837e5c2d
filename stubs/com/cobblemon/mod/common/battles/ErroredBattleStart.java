// Stand-in for Cobblemon's ErroredBattleStart.
package com.cobblemon.mod.common.battles;

import java.util.List;

public final class ErroredBattleStart extends BattleStartResult {
    /**
     * These are plain strings here, where Cobblemon keeps typed errors.
     */
    private final List<String> errors;

    ErroredBattleStart(List<String> errors) {
        super(null);
        this.errors = errors;
    }

    @Override
    public String toString() {
        return "ErroredBattleStart" + errors;
    }
}
