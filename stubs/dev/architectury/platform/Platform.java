// Stand-in for Architectury's Platform: the host console sets the config folder and the side.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;

public final class Platform {
    public static Path getConfigFolder() {
        return Path.of(System.getProperty("host.configDir", "run/config"));
    }

    public static Env getEnvironment() {
        return Env.valueOf(System.getProperty("host.env", "CLIENT"));
    }
}
