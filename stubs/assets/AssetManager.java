// Stand-in for the maker's asset manager: synchronous loading of textures and shaders, filling the
// listener's @TextureAsset/@ShaderPath fields.
package assets;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import glutils.ShaderProgram;
import graphics.Texture;
import textures.TextureFilter;
import utils.Logger;

public class AssetManager implements com.badlogic.gdx.utils.Disposable {
    private record Request(Class<?> type, TextureFilter filter) {}

    private final Map<String, Request> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();
    private final Map<Field, String> bindings = new LinkedHashMap<>();
    private Logger logger = new Logger("AssetManager");
    private AssetListener listener;

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /** Queues every annotated field of the listener (its class and superclasses). */
    public void setListener(AssetListener listener) {
        this.listener = listener;
        bindings.clear();
        String prefix = listener.getAssetPathPrefix();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                TextureAsset texture = field.getAnnotation(TextureAsset.class);
                ShaderPath shader = field.getAnnotation(ShaderPath.class);
                String path;
                if (texture != null) {
                    path = prefix + texture.value();
                    queue.put(path, new Request(Texture.class, texture.filter()));
                } else if (shader != null) {
                    path = prefix + shader.value();
                    queue.put(path, new Request(ShaderProgram.class, null));
                } else {
                    continue;
                }
                field.setAccessible(true);
                bindings.put(field, path);
            }
        }
    }

    public void load(String path, Class<?> type) {
        if (!loaded.containsKey(path)) {
            queue.put(path, new Request(type, TextureFilter.Linear));
        }
    }

    /** Loads everything queued, fills the listener's fields and tells it; returns when done. */
    public void finishLoading() {
        List<String> paths = new ArrayList<>(queue.keySet());
        for (String path : paths) {
            Request request = queue.remove(path);
            if (!loaded.containsKey(path)) {
                loaded.put(path, loadAsset(path, request));
            }
        }
        if (listener == null) {
            return;
        }
        for (Map.Entry<Field, String> binding : bindings.entrySet()) {
            Object asset = loaded.get(binding.getValue());
            if (asset != null) {
                try {
                    binding.getKey().set(listener, asset);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        listener.onAssetsLoaded();
    }

    private Object loadAsset(String path, Request request) {
        try {
            if (request.type().isAssignableFrom(Texture.class)) {
                return new Texture(a1.i_2.e.c(path), request.filter());
            }
            if (request.type().isAssignableFrom(ShaderProgram.class)) {
                String frag = path.endsWith(".vert")
                        ? path.substring(0, path.length() - 5) + ".frag" : path + ".frag";
                ShaderProgram shader = new ShaderProgram(a1.i_2.e.c(path).readString(),
                        a1.i_2.e.c(frag).readString());
                if (!shader.K()) {
                    throw new IllegalStateException("couldn't compile shader " + path + ": " + shader.G());
                }
                return shader;
            }
            throw new IllegalArgumentException("no loader for " + request.type().getName());
        } catch (RuntimeException e) {
            logger.error("couldn't load " + path + ": " + e.getMessage());
            throw e;
        }
    }

    public <T> T get(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) {
            throw new IllegalStateException("asset not loaded: " + path);
        }
        return type.cast(asset);
    }

    public void unload(String path) {
        queue.remove(path);
        Object asset = loaded.remove(path);
        if (asset instanceof com.badlogic.gdx.utils.Disposable) {
            ((com.badlogic.gdx.utils.Disposable) asset).dispose();
        }
    }

    @Override
    public void dispose() {
        for (String path : new ArrayList<>(loaded.keySet())) {
            unload(path);
        }
        queue.clear();
    }
}
