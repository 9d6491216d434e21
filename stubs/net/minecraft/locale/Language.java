// Stand-in for the game (no registry serves it): the en_us translations of every
// assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Only en_us files on the classpath are read, unlike the game, which loads the chosen language
 * from its resource packs.
 */
public final class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    private Language() throws IOException, URISyntaxException {
        for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                    this.load(jar.getPath("assets"));
                }
            } else {
                this.load(Path.of(uri));
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            try {
                instance = new Language();
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return instance;
    }

    private void load(Path assets) throws IOException {
        List<Path> namespaces;
        try (Stream<Path> list = Files.list(assets)) {
            namespaces = list.toList();
        }
        for (Path namespace : namespaces) {
            Path file = namespace.resolve("lang/en_us.json");
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    this.translations.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}));
                }
            }
        }
    }

    /**
     * Fills the translation's %s and %1$s with the arguments; a key without a translation reads as
     * itself.
     */
    public String format(String key, Object... args) {
        String pattern = this.translations.getOrDefault(key, key);
        try {
            // String.format accepts any Java specifier, such as %d, while the game's translations
            // accept only %s, %n$s and %%.
            return String.format(Locale.ROOT, pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
