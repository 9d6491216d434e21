// Stand-in for the game (no registry serves it): stores values by id, in registration order; an id
// can be registered once.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public final class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idByValue = new HashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        return registry.add(id, value);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return registry.add(key.identifier(), value);
    }

    private <U extends T> U add(Identifier id, U value) {
        if (this.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + this.key.identifier());
        }
        // The game also refuses a value already registered under another id; here the second id
        // silently replaces the first for getKey.
        this.idByValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    public @Nullable T getValue(Identifier id) {
        return this.byId.get(id);
    }

    public @Nullable Identifier getKey(T value) {
        return this.idByValue.get(value);
    }

    public Set<Identifier> keySet() {
        return this.byId.keySet();
    }
}
