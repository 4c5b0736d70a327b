// Stands in for the backend's database: the server stand-in's in-memory data, loaded from seed JSON files.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named collections (top-level keys of the seed files: mostly arrays of objects with an "id") and stored
 * files. {@link #reset()} reloads {@code server/seed.json} and the seeds that route classes add with
 * {@link #addSeed}; a seed's "files" object maps a key to base64 content and becomes stored files.
 */
public final class Store {
    /** Seed resources on the classpath (stubs/server/...), loaded in this order; a collection (array) in several seeds gathers the items of all, other later keys replace earlier. */
    private final List<String> seeds = new ArrayList<>(Collections.singletonList("server/seed.json"));

    private JSONObject data = new JSONObject();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public synchronized void reset() {
        data = new JSONObject();
        files.clear();
        for (String seed : seeds) load(seed);
    }

    /** Adds an area's own seed file (e.g. "server/seed-shop.json"), loaded on every reset. */
    public synchronized void addSeed(String resource) {
        if (!seeds.contains(resource)) seeds.add(resource);
    }

    private void load(String resource) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not on the classpath: " + resource);
        JSONObject seed;
        try (InputStream s = in) {
            seed = JSON.parseObject(new String(ApiServer.readAll(s), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject seedFiles = seed.getJSONObject("files");
        if (seedFiles != null) {
            for (Map.Entry<String, Object> f : seedFiles.entrySet()) {
                files.put(f.getKey(), Base64.getDecoder().decode(String.valueOf(f.getValue())));
            }
            seed.remove("files");
        }
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Object had = data.get(e.getKey());
            if (had instanceof JSONArray && e.getValue() instanceof JSONArray) ((JSONArray) had).addAll((JSONArray) e.getValue());
            else data.put(e.getKey(), e.getValue());
        }
    }

    /** The collection of that name (an empty one is created when absent). */
    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    public synchronized Object get(String name) {
        return data.get(name);
    }

    public synchronized void put(String name, Object value) {
        data.put(name, value);
    }

    /** The item of a collection whose "id" is {@code id}, or null. */
    public synchronized JSONObject find(String name, String id) {
        for (Object o : list(name)) {
            if (o instanceof JSONObject && id != null && id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        return null;
    }

    /** A new id for the collection: one more than its highest numeric id. */
    public synchronized String nextId(String name) {
        long max = 0;
        for (Object o : list(name)) {
            if (o instanceof JSONObject) max = Math.max(max, numericId(((JSONObject) o).getString("id")));
        }
        return String.valueOf(max + 1);
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    public void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    static long numericId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
