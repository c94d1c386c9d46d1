// Stand-in for libGDX's AssetManager (queued loading through registered loaders, dependencies first), under the short name the code calls.
package b1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e_2 {
    private final c1.e_2 resolver;
    /**
     * Starts empty, so only types given to setLoader can load; libGDX's AssetManager registers
     * loaders for its built-in types such as Texture.
     */
    private final Map<Class<?>, c1.b_2<?, ?>> loaders = new HashMap<>();
    private final Map<String, Object> assets = new HashMap<>();
    private final ArrayDeque<a_2<?>> queue = new ArrayDeque<>();
    private final Set<String> loading = new HashSet<>();

    /** Resolves names as internal files (a1.i_2.e). */
    public e_2() {
        this(fileName -> a1.i_2.e.c(fileName));
    }

    public e_2(c1.e_2 resolver) {
        this.resolver = resolver;
    }

    public <T> void setLoader(Class<T> type, c1.b_2<T, ?> loader) {
        loaders.put(type, loader);
    }

    public <T> void load(String fileName, Class<T> type, c_2<T> parameter) {
        queue.add(new a_2<>(fileName, type, parameter));
    }

    /** Loads the next queued asset; returns true when nothing is left to load. */
    public boolean update() {
        // Loads one whole asset with its dependencies synchronously on the calling thread, whereas
        // libGDX's update advances asynchronous loading tasks run on an executor.
        a_2<?> next = queue.poll();
        if (next != null) loadNow(next);
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!update()) {
            // Each call loads one queued asset with its dependencies.
        }
    }

    public boolean isLoaded(String fileName) {
        return assets.containsKey(fileName);
    }

    public <T> T get(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (!type.isInstance(asset)) throw new c2.i_2("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadNow(a_2<?> descriptor) {
        String name = descriptor.fileName;
        if (assets.containsKey(name)) return;
        c1.b_2 loader = loaders.get(descriptor.type);
        if (loader == null) throw new c2.i_2("No loader for type: " + descriptor.type.getName());
        if (!loading.add(name)) throw new c2.i_2("Circular dependency: " + name);
        try {
            h1.a_2 file = loader.b(name);
            c2.a_2<a_2> dependencies = loader.a(name, file, descriptor.params);
            if (dependencies != null) {
                for (a_2 dependency : dependencies) loadNow(dependency);
            }
            loader.c(this, name, file, descriptor.params);
            assets.put(name, loader.d(this, name, file, descriptor.params));
        } finally {
            loading.remove(name);
        }
    }
}
