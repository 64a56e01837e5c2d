// Stand-in for Minecraft's Text: literal or translated through the en_us.json of every mod on the class path.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface class_2561 extends Message {
    Pattern JSON_PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    class_5250 method_27661();

    /** The flat string pairs of a JSON file (a lang file or fabric.mod.json). */
    static Map<String, String> readJsonStrings(InputStream in) throws IOException {
        Map<String, String> pairs = new HashMap<>();
        // Only escaped quotes and backslashes are undone below, so escapes such as \n stay as
        // written, unlike a real JSON parser.
        Matcher matcher = JSON_PAIR.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        while (matcher.find()) pairs.put(matcher.group(1), matcher.group(2).replace("\\\"", "\"").replace("\\\\", "\\"));
        return pairs;
    }

    static String translate(String key) {
        synchronized (LANGUAGE) {
            if (LANGUAGE.isEmpty()) {
                try {
                    Enumeration<URL> mods = class_2561.class.getClassLoader().getResources("fabric.mod.json");
                    while (mods.hasMoreElements()) {
                        String id;
                        try (InputStream in = mods.nextElement().openStream()) {
                            id = readJsonStrings(in).get("id");
                        }
                        URL lang = class_2561.class.getClassLoader().getResource("assets/" + id + "/lang/en_us.json");
                        if (lang != null) try (InputStream in = lang.openStream()) {
                            LANGUAGE.putAll(readJsonStrings(in));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Only en_us is loaded here, while Minecraft uses the selected language.
            return LANGUAGE.getOrDefault(key, key);
        }
    }
}
