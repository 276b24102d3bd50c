/*
 * Part of the stand-in API server (see StandInServer): the server's data in memory, seeded from
 * every JSON file in the data folder (stubs/server/data; each file is one object whose top-level
 * keys become parts of the state). Edits last for the run of the server.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    public static final String DATA_DIR = System.getProperty("standin.data", "stubs/server/data");
    private final Map<String, Object> data = new LinkedHashMap<>();
    private long nextId = 100000;

    @SuppressWarnings("unchecked")
    static State load() throws IOException {
        State state = new State();
        File[] files = new File(DATA_DIR).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + new File(DATA_DIR).getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Map<String, Object> part = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            state.data.putAll(part);
        }
        return state;
    }

    /** The part named key: an object. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> object(String key) {
        Object value = data.get(key);
        if (value == null) {
            value = new LinkedHashMap<String, Object>();
            data.put(key, value);
        }
        return (Map<String, Object>) value;
    }

    /** The part named key: a list of records. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        Object value = data.get(key);
        if (value == null) {
            value = new ArrayList<Map<String, Object>>();
            data.put(key, value);
        }
        return (List<Map<String, Object>>) value;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public List<Map<String, Object>> users() {
        return list("users");
    }

    public Map<String, Object> userById(String uid) {
        for (Map<String, Object> user : users()) {
            if (String.valueOf(user.get("uid")).equals(uid)) {
                return user;
            }
        }
        return null;
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : users()) {
            if (String.valueOf(user.get("mobile")).equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user a session token belongs to: the tokens that log-in issued and seeded ones. */
    public Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Object uid = object("sessions").get(token);
        return uid == null ? null : userById(String.valueOf(uid));
    }

    /** Opens a session for the user and returns its token. */
    public String newSession(Map<String, Object> user) {
        String token = "tk" + newId() + Long.toHexString(System.nanoTime());
        object("sessions").put(token, String.valueOf(user.get("uid")));
        return token;
    }
}
