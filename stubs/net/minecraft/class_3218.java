// Stand-in for Minecraft's ServerWorld: the blocks of class_1937 and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.get(uuid);
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entity.removed = false;
        entities.put(entity.method_5667(), entity);
        return true;
    }

    public List<class_1297> method_27909() {
        return new ArrayList<>(entities.values());
    }

    /** One tick of the world: its clock moves on. */
    public void method_18765() {
        time++;
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5667());
    }
}
