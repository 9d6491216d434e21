// Stand-in for Fabric Loader (no registry serves it): reads every fabric.mod.json on the classpath,
// creates the entry points it names and calls them, main first, then client, as the loader does.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class ModLoader {
    private ModLoader() {
    }

    public static void runMain() throws Exception {
        for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
    }

    public static void runClient() throws Exception {
        for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
    }

    private static <T> List<T> entrypoints(String kind, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            JsonArray names = entrypoints == null ? null : entrypoints.getAsJsonArray(kind);
            if (names == null) {
                continue;
            }
            for (JsonElement name : names) {
                // Each entry must be a plain class name, built here by its no-argument
                // constructor; Fabric Loader also accepts object entries naming a language adapter
                // and Class::member references, which this loader does not handle.
                Class<?> entrypoint = Class.forName(name.getAsString());
                found.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
            }
        }
        return found;
    }
}
