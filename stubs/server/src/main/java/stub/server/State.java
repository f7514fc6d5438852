/*
 * Loads seed.json once into one in-memory JSON tree and offers lookups, ids and array helpers over
 * it; nothing here writes the tree back to disk.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in cloud's data: one JSON tree read from seed.json at start and kept in memory only
 * (every start begins from the seed again). Everyone who reads or changes it holds its lock:
 * {@code synchronized (state) { ... }}; command handlers are already called under it.
 *
 * <p>Layout (parts may add keys of their own):
 * <pre>
 * svrPassword, nextId, oss{bucket, photoDir, accessKeyId, accessKeySecret}, update{version,
 * description, firmware}, upload{privKey},
 * users{ "u&lt;phone or name&gt;": {password, phone, nickname, sex, ..., prefs{t, sal},
 *        controllers[{id, role, no, scene, nick}], msgs[{id, from, type, isread, ...}], tags[{id, tag}]} },
 * controllers{ "dc…": {password, ver, online, inUse{user, group}, alarms[{id, isread, ...}],
 *        units[{id, name, nickname, deviceType, channelCount, indvParm, switchState, rtState,
 *               sensors[...], channels[...], plans[...], ...}]} }
 * </pre>
 */
public class State {

    public final JSONObject root;

    public State(Path seed) throws Exception {
        root = new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    /** The user record (key "u…"), or null. */
    public JSONObject user(String userID) {
        return root.getJSONObject("users").optJSONObject(userID);
    }

    /** The controller record (key "dc…"/"d0…"), or null. */
    public JSONObject controller(String id) {
        return root.getJSONObject("controllers").optJSONObject(id);
    }

    /** The user whose phone is this one, or null. */
    public String userByPhone(String phone) {
        JSONObject users = root.getJSONObject("users");
        for (String id : users.keySet()) {
            if (phone.equals(users.getJSONObject(id).optString("phone"))) {
                return id;
            }
        }
        return null;
    }

    /** The binding of a user to a controller (an entry of the user's "controllers"), or null. */
    public JSONObject binding(String userID, String ctrlID) {
        JSONObject user = user(userID);
        return user == null ? null : find(user.optJSONArray("controllers"), "id", ctrlID);
    }

    /** A new id, unique within this run. */
    public int nextId() {
        int id = root.optInt("nextId", 1000);
        root.put("nextId", id + 1);
        return id;
    }

    /** The first object of the array whose key equals value (compared as text), or null. */
    public static JSONObject find(JSONArray array, String key, Object value) {
        if (array == null) {
            return null;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has(key) && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Removes the objects whose key equals value; returns how many went. */
    public static int remove(JSONArray array, String key, Object value) {
        int removed = 0;
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has(key) && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** Items offset .. offset+count-1 of the array (fewer at the end). */
    public static JSONArray page(JSONArray array, int offset, int count) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(offset, 0); i < array.length() && out.length() < count; i++) {
            out.put(array.get(i));
        }
        return out;
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
