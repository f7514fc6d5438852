package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The commands of the start, the login, the controller list and the device tab's first screen:
 * OSS credentials, photo dir, user info, unread messages, push token, upload server, controller
 * list / bind / unbind / enter / exit, added devices, home sensors and their live values, home
 * refresh and home sensor order; and where the upload socket puts avatars (dirType 2). A sign-in
 * on another device (another push token) signs the account's other sessions out.
 */
public class CorePart implements Commands.Part {

    @Override
    public void register(Commands c) {
        c.on("cmd.oss.query.sts.", this::ossSts);
        c.on("cmd.search.user.photo.dir.", r -> Commands.ok().put("dirPath", r.state.root.getJSONObject("oss").getString("photoDir")));
        c.on("cmd.search.user.info.", this::userInfo);
        c.on("cmd.exist.unread.msg.", this::unreadMsg);
        c.on("cmd.auth.report.token.", this::reportToken);
        c.on("cmd.upload.query.vrs-svr.", this::uploadServer);
        c.on("cmd.refresh.controller.list.", this::controllerList);
        c.on("cmd.auth.apply.owner.", this::applyOwner);
        c.on("cmd.auth.remove.owner.", this::removeOwner);
        c.on("cmd.enter.controller.", this::enterController);
        c.on("cmd.exit.controller.", this::exitController);
        c.on("cmd.search.added.device.list.", this::addedDevices);
        c.on("cmd.search.home.sensor.", this::homeSensors);
        c.on("cmd.search.sensor.live-state.", this::liveState);
        c.on("cmd.refresh.homepage.", this::refreshHomepage);
        c.on("cmd.sort.home.sensor.", this::sortHomeSensors);
        c.onUpload(2, this::avatarStored);
    }

    /** STS credentials; "domain" is "bucket." + the HTTP side, so the app's endpoint is the HTTP side. */
    private JSONObject ossSts(Req r) throws Fail {
        r.me();
        JSONObject oss = r.state.root.getJSONObject("oss");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Unlike the OSS STS service, which hands out short-lived key pairs of its own with a
        // token that OSS checks, this stub returns the long-term accessKeyId and accessKeySecret
        // from the state, and a securityToken that the file side never reads.
        return Commands.ok()
                .put("domain", oss.getString("bucket") + "." + Files.HOST + ":" + Files.HTTP_PORT)
                .put("accessKeyId", oss.getString("accessKeyId"))
                .put("accessKeySecret", oss.getString("accessKeySecret"))
                .put("securityToken", "sts-" + r.user + "-" + r.state.nextId())
                .put("expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
    }

    /** A user's profile: the union of what the homepage and the user-info screens read. */
    private JSONObject userInfo(Req r) throws Fail {
        String id = r.json.optString("userID", r.user);
        if (!id.startsWith("u")) {
            id = "u" + id;
        }
        JSONObject u = r.state.user(id);
        if (u == null) {
            throw new Fail(-4115);
        }
        List<String> tags = new ArrayList<String>();
        JSONArray tagArray = u.optJSONArray("tags");
        for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
            tags.add(tagArray.getJSONObject(i).getString("tag"));
        }
        int myCount = 0;
        JSONArray videos = r.state.root.optJSONArray("videos");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            String owner = videos.getJSONObject(i).optString("userID");
            if (id.equals(owner) || id.equals("u" + owner)) {
                myCount++;
            }
        }
        int fanCount = 0;
        JSONObject users = r.state.root.getJSONObject("users");
        for (String other : users.keySet()) {
            JSONArray follows = users.getJSONObject(other).optJSONArray("follows");
            for (int i = 0; follows != null && i < follows.length(); i++) {
                String f = follows.optString(i);
                if (id.equals(f) || id.equals("u" + f)) {
                    fanCount++;
                }
            }
        }
        JSONObject reply = Commands.ok().put("userID", id);
        for (String key : new String[] {"nickname", "country", "province", "city", "location", "signature", "photo", "phone"}) {
            reply.put(key, u.optString(key));
        }
        // the phone is shown and saved as its number, without the region of "86-138…"
        reply.put("phone", u.optString("phone").replaceFirst("^[0-9]+-", ""));
        return reply.put("sex", u.optInt("sex"))
                .put("isEmailPush", u.optInt("isEmailPush")).put("pushEmail", u.optString("pushEmail"))
                .put("tag", String.join("#", tags))
                .put("myCount", myCount)
                .put("favCount", u.optJSONArray("favorites") == null ? 0 : u.getJSONArray("favorites").length())
                .put("followerCount", u.optJSONArray("follows") == null ? 0 : u.getJSONArray("follows").length())
                .put("fanCount", fanCount);
    }

    /**
     * For each asked type ({type} or a bare number): ret 1 when the user has an unread message of
     * it (100: of any type), with "from" the newest such message's sender.
     */
    private JSONObject unreadMsg(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("arr");
        JSONArray msgs = r.me().optJSONArray("msgs");
        JSONArray arr = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            Object item = asked.get(i);
            int type = item instanceof JSONObject ? ((JSONObject) item).getInt("type") : asked.getInt(i);
            JSONObject unread = null;
            for (int j = 0; msgs != null && j < msgs.length(); j++) {
                JSONObject m = msgs.getJSONObject(j);
                if (m.optInt("isread") == 0 && (type == 100 || m.optInt("type") == type)) {
                    unread = m;
                }
            }
            arr.put(new JSONObject().put("type", type).put("ret", unread == null ? 0 : 1)
                    .put("from", unread == null ? "" : unread.optString("from")));
        }
        return Commands.ok().put("arr", arr);
    }

    /** The push token each session reported last (full JID to token): the device it runs on. */
    private final Map<String, String> devices = new HashMap<String, String>();

    /**
     * Keeps the push token; answers with the user's unit preferences. A token from another device
     * than the user's other sessions reported means the account signed in there: those sessions
     * get cmd.notify.user.logout.
     */
    private JSONObject reportToken(Req r) throws Fail {
        JSONObject me = r.me();
        String token = r.json.getString("token");
        me.put("pushToken", token).put("mobileType", r.json.getInt("mobileType"));
        List<String> sessions = r.xmpp.sessions(r.user);
        for (String session : sessions) {
            String device = devices.get(session);
            if (!session.equals(r.from) && device != null && !device.equals(token)) {
                r.xmpp.send(session, "cmd.notify.user.logout");
            }
        }
        devices.keySet().removeIf(session -> session.startsWith(r.user + "@") && !sessions.contains(session));
        devices.put(r.from, token);
        return Commands.ok().put("prefs", me.optJSONObject("prefs") == null ? new JSONObject() : me.getJSONObject("prefs"));
    }

    /** A new upload token for the upload socket, with its address and the checksum key. */
    private JSONObject uploadServer(Req r) throws Fail {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.me().put("uploadToken", token);
        return Commands.ok().put("ip", Files.HOST).put("port", String.valueOf(Files.UPLOAD_PORT))
                .put("token", token).put("privKey", r.state.root.getJSONObject("upload").getString("privKey"));
    }

    /** The user's controllers with unread alarms: alarm{total, arrs[{id without "d", rts = unread count}]}. */
    private JSONObject controllerList(Req r) throws Fail {
        JSONArray bindings = r.me().optJSONArray("controllers");
        JSONArray arrs = new JSONArray();
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            String id = bindings.getJSONObject(i).getString("id");
            JSONObject ctrl = r.state.controller(id);
            JSONArray alarms = ctrl == null ? null : ctrl.optJSONArray("alarms");
            int unread = 0;
            for (int j = 0; alarms != null && j < alarms.length(); j++) {
                if (alarms.getJSONObject(j).optInt("isread") == 0) {
                    unread++;
                }
            }
            if (unread > 0) {
                arrs.put(new JSONObject().put("id", id.substring(1)).put("rts", unread));
            }
        }
        return Commands.ok().put("alarm", new JSONObject().put("total", arrs.length()).put("arrs", arrs));
    }

    /** The user who owns a controller, or null. */
    static String owner(State state, String ctrlID) {
        JSONObject users = state.root.getJSONObject("users");
        for (String id : users.keySet()) {
            JSONObject b = state.binding(id, ctrlID);
            if (b != null && "owner".equals(b.optString("role"))) {
                return id;
            }
        }
        return null;
    }

    /** Binds an unowned, online controller to the sender as its owner. */
    private JSONObject applyOwner(Req r) throws Fail {
        String id = r.controllerID();
        JSONObject ctrl = r.state.controller(id);
        if (ctrl == null) {
            throw new Fail(-4116);
        }
        if (r.state.binding(r.user, id) != null) {
            throw new Fail(-4113);
        }
        if (!ctrl.optBoolean("online")) {
            throw new Fail(-4117);
        }
        if (owner(r.state, id) != null) {
            throw new Fail(-4120);
        }
        int no = 0;
        JSONArray bindings = r.me().optJSONArray("controllers");
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            no = Math.max(no, bindings.getJSONObject(i).optInt("no"));
        }
        r.xmpp.bind(r.user, id, "owner", r.json.optString("nick", id), r.json.optInt("scene"), no + 1);
        return Commands.ok();
    }

    /** Takes the controller off the sender's list. */
    private JSONObject removeOwner(Req r) throws Fail {
        String id = r.controllerID();
        if (r.state.binding(r.user, id) == null) {
            throw new Fail(-4136);
        }
        r.xmpp.unbind(r.user, id);
        return Commands.ok();
    }

    private static int rank(String role) {
        return "owner".equals(role) ? 3 : "maint".equals(role) ? 2 : "access".equals(role) ? 1 : 0;
    }

    /**
     * Enters a controller. Free or already the sender's: 0. Used by someone of the same or a higher
     * role: -4150 with group (the sender's role), cUser and cGroup (the user in it and role). Used by
     * a lower role: that user gets cmd.notify.exit.controller.result. and the sender -4151 (entered).
     */
    private JSONObject enterController(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        if (!ctrl.optBoolean("online")) {
            throw new Fail(-4117);
        }
        String group = r.state.binding(r.user, r.controllerID()).optString("role", r.json.optString("group"));
        JSONObject reply = Commands.ok().put("group", group).put("cUser", "").put("cGroup", "");
        JSONObject inUse = ctrl.optJSONObject("inUse");
        if (inUse != null && !inUse.getString("user").equals(r.user)) {
            reply.put("cUser", inUse.getString("user")).put("cGroup", inUse.getString("group"));
            if (rank(inUse.getString("group")) >= rank(group)) {
                return reply.put("state", -4150);
            }
            r.push(inUse.getString("user"), "cmd.notify.exit.controller.result."
                    + Commands.ok().put("group", group).put("userID", r.user));
            reply.put("state", -4151);
        }
        ctrl.put("inUse", new JSONObject().put("user", r.user).put("group", group));
        return reply;
    }

    private JSONObject exitController(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        JSONObject inUse = ctrl.optJSONObject("inUse");
        if (inUse != null && inUse.getString("user").equals(r.user)) {
            ctrl.remove("inUse");
        }
        return Commands.ok();
    }

    /** The controller's units (deviceType 0: all), in one reply: detail{totalCount, units}. */
    private JSONObject addedDevices(Req r) throws Fail {
        JSONArray units = r.controller().optJSONArray("units");
        int deviceType = r.json.optInt("deviceType");
        JSONArray out = new JSONArray();
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            if (deviceType == 0 || u.getInt("deviceType") == deviceType) {
                JSONObject o = new JSONObject();
                for (String key : new String[] {"id", "name", "nickname", "deviceType", "channelCount", "indvParm",
                        "switchState", "rtState"}) {
                    o.put(key, u.get(key));
                }
                out.put(o);
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("units", out));
    }

    /** Every sensor of the controller's units, with the unit's name and id added. */
    static List<JSONObject> sensors(JSONObject ctrl) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray units = ctrl.optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONArray sensors = units.getJSONObject(i).optJSONArray("sensors");
            for (int j = 0; sensors != null && j < sensors.length(); j++) {
                list.add(sensors.getJSONObject(j));
            }
        }
        return list;
    }

    /** The unit a sensor belongs to. */
    static JSONObject unitOf(JSONObject ctrl, JSONObject sensor) {
        JSONArray units = ctrl.optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONArray sensors = units.getJSONObject(i).optJSONArray("sensors");
            for (int j = 0; sensors != null && j < sensors.length(); j++) {
                if (sensors.get(j) == sensor) {
                    return units.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** The sensors on the home page (index above 0), by index, at top level: totalCount, sensors. */
    private JSONObject homeSensors(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        List<JSONObject> home = new ArrayList<JSONObject>();
        for (JSONObject s : sensors(ctrl)) {
            if (s.optInt("index") > 0) {
                home.add(s);
            }
        }
        home.sort(Comparator.comparingInt(s -> s.getInt("index")));
        JSONArray out = new JSONArray();
        for (JSONObject s : home) {
            JSONObject unit = unitOf(ctrl, s);
            out.put(new JSONObject().put("id", s.getInt("id")).put("index", s.getInt("index"))
                    .put("name", s.getString("name")).put("nick", s.optString("nickname"))
                    .put("unitID", unit.getInt("id")).put("unitName", unit.getString("name"))
                    .put("type", s.getInt("type")).put("switchState", s.optInt("switchState"))
                    .put("isAlarm", s.optInt("isAlarm")).put("high", s.optDouble("high"))
                    .put("low", s.optDouble("low")).put("liveValue", s.optDouble("liveValue"))
                    .put("st", s.optInt("st")));
        }
        return Commands.ok().put("totalCount", out.length()).put("sensors", out);
    }

    private static JSONObject sensorByName(JSONObject ctrl, String name) {
        for (JSONObject s : sensors(ctrl)) {
            if (s.getString("name").equals(name)) {
                return s;
            }
        }
        return null;
    }

    /** Live values of the asked sensors, in request order: detail.sensors[{name, type, liveValue, st, hwst}]. */
    private JSONObject liveState(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        JSONArray asked = r.json.getJSONArray("sensors");
        JSONArray out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject s = sensorByName(ctrl, asked.getJSONObject(i).getString("name"));
            if (s == null) {
                throw new Fail(-4136);
            }
            out.put(new JSONObject().put("name", s.getString("name")).put("type", s.getInt("type"))
                    .put("liveValue", s.optDouble("liveValue")).put("st", s.optInt("st")).put("hwst", s.optInt("hwst")));
        }
        return Commands.ok().put("detail", new JSONObject().put("sensors", out));
    }

    /** Live values of the home tiles (unknown names, such as the add tiles, are left out). */
    private JSONObject refreshHomepage(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        JSONArray sensors = new JSONArray();
        JSONArray askedSensors = r.json.optJSONArray("sensors");
        for (int i = 0; askedSensors != null && i < askedSensors.length(); i++) {
            JSONObject s = sensorByName(ctrl, askedSensors.getJSONObject(i).getString("name"));
            if (s != null) {
                sensors.put(new JSONObject().put("name", s.getString("name")).put("liveValue", s.optDouble("liveValue"))
                        .put("st", s.optInt("st")));
            }
        }
        JSONArray units = new JSONArray();
        JSONArray askedUnits = r.json.optJSONArray("units");
        for (int i = 0; askedUnits != null && i < askedUnits.length(); i++) {
            JSONObject u = State.find(ctrl.optJSONArray("units"), "name", askedUnits.getJSONObject(i).getString("name"));
            if (u != null) {
                units.put(new JSONObject().put("name", u.getString("name")).put("rtState", u.getInt("rtState")));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("sensors", sensors).put("units", units));
    }

    /** Sets the home index of each listed sensor ({index, id}; index 0 takes it off the home page). */
    private JSONObject sortHomeSensors(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        JSONArray asked = r.json.getJSONArray("sensors");
        List<JSONObject> all = sensors(ctrl);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject s = null;
            for (JSONObject candidate : all) {
                if (candidate.getInt("id") == asked.getJSONObject(i).getInt("id")) {
                    s = candidate;
                }
            }
            if (s == null) {
                throw new Fail(-4136);
            }
            found.add(s);
        }
        for (int i = 0; i < asked.length(); i++) {
            found.get(i).put("index", asked.getJSONObject(i).getInt("index"));
        }
        return Commands.ok();
    }

    /** Avatars: stored as photoDir + user ("bucket:Icon/u…"), which becomes the user's photo. */
    private String avatarStored(State state, String user, JSONObject stop, String sha1) {
        String object = state.root.getJSONObject("oss").getString("photoDir") + user;
        state.user(user).put("photo", object);
        return object;
    }
}
