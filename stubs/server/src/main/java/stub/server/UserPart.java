package stub.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The commands of the account, profile and settings screens: saving the user info, the fan and
 * follow lists, the favourites, messages (list, read, delete), pets (list, add, edit, delete, and
 * where the upload socket puts their pictures, dirType 100), the devices that have tutorials, the
 * unit preferences, e-mail push and the test push (a notice in the messages), and the phone
 * changes (an account named after its phone is renamed with it).
 *
 * <p>State (seed.json): per user msgs[{id, from (without "u"), nick, type, isread, seqNo, time,
 * desc{str1, str2, id1}}], pets[{id, type, sex, name, place, birth, ct, image}], prefs{t, sal},
 * isEmailPush, pushEmail; supportDevices[{model, showName, seq}] at the top. Follows and
 * favourites are the feed's (see {@link VideoPart}); tutorial files are its files[] with fileType
 * 0 (video), 3 (manual) or 4 (FAQ) and the model in their tag.
 */
public class UserPart implements Commands.Part {

    @Override
    public void register(Commands c) {
        c.on("cmd.update.user.info.", this::updateInfo);
        c.on("cmd.search.fan.", r -> people(r, true));
        c.on("cmd.search.follower.", r -> people(r, false));
        c.on("cmd.search.favorite.", this::favorites);
        c.on("cmd.search.msg.", this::messages);
        c.on("cmd.read.msg.", r -> {
            message(r).put("isread", 1);
            return Commands.ok();
        });
        c.on("cmd.delete.msg.", r -> {
            State.remove(array(r.me(), "msgs"), "id", message(r).getInt("id"));
            return Commands.ok();
        });
        c.on("cmd.search.scene.pet.", r -> Commands.ok().put("detail", new JSONObject().put("arr", array(r.me(), "pets"))));
        c.on("cmd.add.scene.pet.", this::addPet);
        c.on("cmd.set.scene.pet.", this::setPet);
        c.on("cmd.del.scene.pet.", r -> {
            State.remove(array(r.me(), "pets"), "id", pet(r, r.json.getInt("id")).getInt("id"));
            return Commands.ok();
        });
        c.on("cmd.keyword.search.support.device.", this::supportDevices);
        c.on("cmd.search.user.pref.", r -> Commands.ok().put("prefs", prefs(r.me())));
        c.on("cmd.update.user.pref.", this::updatePref);
        c.on("cmd.set.email.push.", this::emailPush);
        c.on("cmd.test.push.", this::testPush);
        c.on("cmd.change.user.phone.", this::changePhone);
        c.on("cmd.change.userid.to.phone.", this::nameAfterPhone);
        c.onUpload(100, this::petImage);
    }

    private static JSONArray array(JSONObject o, String key) {
        if (!o.has(key)) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    private static boolean follows(JSONObject who, String whom) {
        JSONArray follows = who.optJSONArray("follows");
        for (int i = 0; follows != null && i < follows.length(); i++) {
            if (VideoPart.withU(follows.getString(i)).equals(whom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the profile fields the screen edits. The avatar is set by its upload and the phone by
     * cmd.change.user.phone., so the photo and phone sent back here are not taken.
     */
    private JSONObject updateInfo(Req r) throws Fail {
        JSONObject me = r.me();
        if (r.json.getString("nickname").trim().isEmpty()) {
            throw new Fail(-4140);
        }
        int sex = r.json.getInt("sex");
        if (sex < 0 || sex > 2) {
            throw new Fail(-4140);
        }
        for (String key : new String[] {"nickname", "country", "province", "city", "location", "signature"}) {
            me.put(key, r.json.getString(key));
        }
        me.put("sex", sex);
        return Commands.ok();
    }

    /**
     * A page of userID's fans (fans) or of the users userID follows: detail{totalCount (the
     * items in this reply), arr[{userID without "u", nick, isFollowed (by the sender), seqNo}]}.
     */
    private JSONObject people(Req r, boolean fans) throws Fail {
        JSONObject me = r.me();
        String id = VideoPart.withU(r.json.getString("userID"));
        JSONObject whose = r.state.user(id);
        if (whose == null) {
            throw new Fail(-4115);
        }
        JSONObject users = r.state.root.getJSONObject("users");
        List<String> ids = new ArrayList<String>(users.keySet());
        ids.sort(null);
        JSONArray all = new JSONArray();
        for (String other : ids) {
            if (fans ? follows(users.getJSONObject(other), id) : follows(whose, other)) {
                all.put(new JSONObject().put("userID", other.substring(1))
                        .put("nick", users.getJSONObject(other).optString("nickname"))
                        .put("isFollowed", follows(me, other) ? 1 : 0).put("seqNo", all.length()));
            }
        }
        JSONArray out = State.page(all, r.json.optInt("offset"), r.json.optInt("count", 20));
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("arr", out));
    }

    /** A page of the sender's favourite posts, newest favourite first: detail{totalCount, favorites}. */
    private JSONObject favorites(Req r) throws Fail {
        JSONObject me = r.me();
        JSONArray vids = array(me, "favorites");
        JSONArray all = new JSONArray();
        for (int i = vids.length() - 1; i >= 0; i--) {
            JSONObject v = State.find(VideoPart.videos(r.state), "vid", vids.get(i));
            if (v == null) {
                continue;
            }
            String owner = VideoPart.withU(v.getString("userID"));
            JSONObject ownerRecord = r.state.user(owner);
            JSONArray likedBy = array(v, "likedBy");
            boolean liked = false;
            for (int j = 0; j < likedBy.length(); j++) {
                liked |= likedBy.getString(j).equals(r.user);
            }
            all.put(new JSONObject().put("vid", v.getInt("vid")).put("userID", v.getString("userID"))
                    .put("nick", ownerRecord == null ? "" : ownerRecord.optString("nickname"))
                    .put("createTime", v.getString("createTime")).put("fileType", v.getInt("fileType"))
                    .put("channelID", v.optInt("channelID", 3))
                    .put("imgUrl", VideoPart.url(v.optString("img"))).put("videoUrl", VideoPart.url(v.optString("file")))
                    .put("videoTitle", v.optString("videoTitle")).put("videoDescription", v.optString("videoDescription"))
                    .put("tag", v.optString("tag")).put("uploadLocation", v.optString("uploadLocation"))
                    .put("likes", likedBy.length()).put("comments", array(v, "commentList").length())
                    .put("isliked", liked ? 1 : 0).put("isFavored", 1).put("isFollowed", follows(me, owner) ? 1 : 0)
                    .put("seqNo", all.length()));
        }
        JSONArray out = State.page(all, r.json.optInt("offset"), r.json.optInt("count", 5));
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("favorites", out));
    }

    /** A page of the sender's messages (type 0: all), newest first: detail{totalCount, arr}. */
    private JSONObject messages(Req r) throws Fail {
        JSONArray msgs = array(r.me(), "msgs");
        int type = r.json.getInt("type");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < msgs.length(); i++) {
            if (type == 0 || msgs.getJSONObject(i).getInt("type") == type) {
                list.add(msgs.getJSONObject(i));
            }
        }
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray out = State.page(new JSONArray(list), r.json.optInt("offset"), r.json.optInt("count", 10));
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("arr", out));
    }

    /** The sender's message named by the request's id. */
    private static JSONObject message(Req r) throws Fail {
        JSONObject m = State.find(array(r.me(), "msgs"), "id", r.json.getInt("id"));
        if (m == null) {
            throw new Fail(-4136);
        }
        return m;
    }

    private static JSONObject pet(Req r, int id) throws Fail {
        JSONObject pet = State.find(array(r.me(), "pets"), "id", id);
        if (pet == null) {
            throw new Fail(-4136);
        }
        return pet;
    }

    /** Copies the pet fields of the request (a name is needed). */
    private static JSONObject petFields(Req r, JSONObject pet) throws Fail {
        if (r.json.getString("name").trim().isEmpty()) {
            throw new Fail(-4140);
        }
        pet.put("type", r.json.getInt("type")).put("sex", r.json.getInt("sex"))
                .put("name", r.json.getString("name")).put("place", r.json.getString("place"))
                .put("birth", r.json.getString("birth"));
        return pet;
    }

    /** Adds a pet of the sender; its picture comes later by the upload socket: {id}. */
    private JSONObject addPet(Req r) throws Fail {
        JSONObject pet = petFields(r, new JSONObject().put("id", r.state.nextId()).put("image", ""))
                .put("ct", r.json.getString("ct"));
        array(r.me(), "pets").put(pet);
        return Commands.ok().put("id", pet.getInt("id"));
    }

    private JSONObject setPet(Req r) throws Fail {
        petFields(r, pet(r, r.json.getInt("id"))).put("ct", r.json.getString("ct"));
        return Commands.ok();
    }

    /** A pet's picture (parmKey = the pet's id): stored as bucket:pet/user/id-sha1, its URL the pet's image. */
    private String petImage(State state, String user, JSONObject stop, String sha1) throws Fail {
        JSONObject pet = State.find(array(state.user(user), "pets"), "id", stop.optInt("parmKey"));
        if (pet == null) {
            throw new Fail(-4136);
        }
        String object = state.root.getJSONObject("oss").getString("bucket") + ":pet/" + user + "/" + pet.getInt("id") + "-" + sha1;
        pet.put("image", VideoPart.url(object));
        return object;
    }

    /** The devices with tutorials whose model or name holds the keyword, by seq: detail.devices. */
    private JSONObject supportDevices(Req r) {
        String keyword = r.json.optString("keyword").toLowerCase();
        JSONArray devices = r.state.root.optJSONArray("supportDevices");
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject d = devices.getJSONObject(i);
            if ((d.getString("model") + " " + d.getString("showName")).toLowerCase().contains(keyword)) {
                matches.add(d);
            }
        }
        matches.sort((a, b) -> a.getInt("seq") - b.getInt("seq"));
        JSONArray out = State.page(new JSONArray(matches), r.json.optInt("offset"), r.json.optInt("count", 30));
        return Commands.ok().put("detail", new JSONObject().put("devices", out));
    }

    private static JSONObject prefs(JSONObject user) {
        if (!user.has("prefs")) {
            user.put("prefs", new JSONObject().put("t", 0).put("sal", 0));
        }
        return user.getJSONObject("prefs");
    }

    /** Sets the temperature (t: 0 °C, 1 °F) or salinity (sal: 0 ppt, 1 SG) unit of the sender. */
    private JSONObject updatePref(Req r) throws Fail {
        JSONObject prefs = prefs(r.me());
        if (!r.json.has("t") && !r.json.has("sal")) {
            throw new Fail(-4140);
        }
        for (String key : new String[] {"t", "sal"}) {
            if (r.json.has(key)) {
                int value = r.json.getInt(key);
                if (value != 0 && value != 1) {
                    throw new Fail(-4140);
                }
                prefs.put(key, value);
            }
        }
        return Commands.ok();
    }

    /** Turns the e-mail push on or off; turning it on needs an address, sent now or kept before. */
    private JSONObject emailPush(Req r) throws Fail {
        JSONObject me = r.me();
        int on = r.json.getInt("switchState");
        String email = r.json.optString("email", me.optString("pushEmail"));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(-4140);
        }
        if (on == 1 && email.isEmpty()) {
            throw new Fail(-4140);
        }
        me.put("isEmailPush", on).put("pushEmail", email);
        return Commands.ok();
    }

    /** The test push: a system notice "Test push" in the sender's messages. */
    private JSONObject testPush(Req r) throws Fail {
        JSONArray msgs = array(r.me(), "msgs");
        int id = r.state.nextId();
        msgs.put(new JSONObject().put("id", id).put("from", "").put("nick", "").put("type", 2).put("isread", 0)
                .put("seqNo", id).put("time", State.now())
                .put("desc", new JSONObject().put("str1", "Test push").put("str2", "").put("id1", 0)));
        return Commands.ok();
    }

    /** A phone as the app sends it, "region-number"; one that another account has is refused. */
    private static String phone(Req r) throws Fail {
        String phone = r.json.getString("phone");
        if (!phone.matches("[0-9]{1,4}-[0-9]{5,15}")) {
            throw new Fail(-4140);
        }
        String holder = r.state.userByPhone(phone);
        if (holder != null && !holder.equals(r.user)) {
            throw new Fail(-4139);
        }
        return phone;
    }

    /**
     * Gives the sender's account a new (verified) phone. An account named after its old phone
     * ("u" + phone, the name phone login uses) is renamed after the new one.
     */
    private JSONObject changePhone(Req r) throws Fail {
        JSONObject me = r.me();
        String phone = phone(r);
        if (r.user.equals("u" + me.optString("phone"))) {
            rename(r, "u" + phone);
        }
        me.put("phone", phone);
        return Commands.ok();
    }

    /**
     * Binds a phone to an account named by its user name: the account is renamed "u" + phone,
     * the name phone login uses, and keeps its password and data.
     */
    private JSONObject nameAfterPhone(Req r) throws Fail {
        JSONObject me = r.me();
        String phone = phone(r);
        rename(r, "u" + phone);
        me.put("phone", phone);
        return Commands.ok();
    }

    /** Moves the sender's account to a new name, and the follows of it with it. */
    private static void rename(Req r, String name) throws Fail {
        if (name.equals(r.user)) {
            return;
        }
        if (r.state.user(name) != null) {
            throw new Fail(-4112);
        }
        JSONObject users = r.state.root.getJSONObject("users");
        users.put(name, users.remove(r.user));
        for (String id : users.keySet()) {
            JSONArray follows = users.getJSONObject(id).optJSONArray("follows");
            for (int i = 0; follows != null && i < follows.length(); i++) {
                if (VideoPart.withU(follows.getString(i)).equals(r.user)) {
                    follows.put(i, name);
                }
            }
        }
    }
}
