package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The commands of controller management: controller nick, the serial numbers a device or
 * controller can be verified by, the device catalogue, the Wi-Fi pumps on a controller's LAN, the
 * adding of every device type but the sensor unit (the sensor part's), controller location, staff
 * and their invite tokens, the controller's settings (version and update with its progress,
 * audio, time, Wi-Fi link, log upload, external screen title), version history pages, scenes (the
 * user's controllers by scene and their common order), the alarm history (search, read, delete,
 * by one or by filter) and the power units (channels, live values, clearing the energy total).
 *
 * <p>State: {@code factory{"<serial>": {name, channelCount, channelDetail, hwVer?, cVer?, sVer?}}}
 * (what a serial number verifies as; a controller's serial starts with "0" and its name is the
 * controller id without its "d") and {@code supportDevices[{model, showName, seq, modelID,
 * deviceType, mid, link}]}. In a controller record: {@code sVer} (newest firmware, else its
 * {@code ver}), {@code hwVer}, {@code nightly} (after an update a newer build is offered again),
 * {@code audio}, {@code ssid}, {@code title}, {@code lan[names]}, {@code location},
 * {@code time}, {@code logUpload}, {@code invites[{token, user, type, expires}]} and
 * {@code alarms} (an automation alarm, type 2, names its scene in unitName, the scene's id in
 * unitType and autoID, and its controller without its "d" in ctrName, as the app reads it). A
 * sensor out of its range with its alarm switched on raises an alarm when the history holds none
 * for it. Power channels: {@code chans[{id, name, type (1 kWh, 2 V, 3 A, 4 W,
 * 5 kg CO2, 6 PF), live}]}; the CO2 channel is worked out from the unit's energy total.
 */
public class ManagePart implements Commands.Part {
    /** kg of CO2 per kWh, for the power units' CO2 channel. */
    private static final double CO2_PER_KWH = 0.785;
    /** How long an invite token is good for. */
    private static final long INVITE_MS = 10 * 60 * 1000L;

    @Override
    public void register(Commands c) {
        c.on("cmd.set.controller.nick.", this::setNick);
        c.on("cmd.verify.device.", this::verify);
        c.on("cmd.report.controller.location.", this::location);
        c.on("cmd.search.support.device.list.", this::catalogue);
        c.on("cmd.search.remotedp.lan.", this::lan);
        c.on("cmd.add.titration-pump.self.", r -> addUnit(r, "titrationPump", 1));
        c.on("cmd.add.titration-pump.channel.self.", r -> addChannel(r, "titrationPumpName", 1));
        c.on("cmd.add.remotedp.self.", this::addRemotePump);
        c.on("cmd.add.mutil-switch.self.", r -> addUnit(r, "mutilPowerSwitch", 2));
        c.on("cmd.add.light.self.", r -> addUnit(r, "light", 3));
        c.on("cmd.add.light.channel.", r -> addChannel(r, "lightName", 3));
        c.on("cmd.add.wave-pumpunit.self.", r -> addUnit(r, "wavePumpUnit", 4));
        c.on("cmd.add.wave-pump.self.", r -> addChannel(r, "wavePumpUnitName", 4));
        c.on("cmd.add.power-monitor.self.", r -> addUnit(r, "powerMonitor", 6));
        c.on("cmd.add.awc.self.", r -> addUnit(r, "unit", 8));
        c.on("cmd.add.yun-pump.self.", r -> addUnit(r, "unit", 9));
        c.on("cmd.add.vcm.self.", r -> addUnit(r, "unit", 10));
        c.on("cmd.query.invite.token.", this::inviteToken);
        c.on("cmd.add.maint.staff.", this::acceptInvite);
        c.on("cmd.search.maint.staff.", this::staff);
        c.on("cmd.remove.maint.staff.", this::removeStaff);
        c.on("cmd.search.controller.version.", this::version);
        c.on("cmd.update.controller.version.", this::update);
        c.on("cmd.search.controller.audio.", r -> {
            JSONObject ctrl = online(r);
            return Commands.ok().put("mode", ctrl.optInt("audio", 1)).put("ssid", ctrl.optString("ssid"));
        });
        c.on("cmd.set.controller.audio.", this::setAudio);
        c.on("cmd.set.system.time.", this::setTime);
        c.on("cmd.set.controller.linkrouter.", this::linkRouter);
        c.on("cmd.upload.controller.log.", this::uploadLog);
        c.on("cmd.search.controller.display.title.", r -> Commands.ok().put("title", r.controller().optString("title")));
        c.on("cmd.set.controller.display.title.", this::setTitle);
        c.on("cmd.search.version.history.", this::versionHistory);
        c.on("cmd.search.controller.scene.", this::scenes);
        c.on("cmd.set.common.controller.", this::setCommon);
        c.on("cmd.search.history-alarm.time.", this::alarms);
        c.on("cmd.read.history-alarm.", r -> {
            alarm(r, r.json.getInt("id")).put("isread", 1);
            return Commands.ok();
        });
        c.on("cmd.del.history-alarm.", this::deleteAlarm);
        c.on("cmd.read.all.history-alarm.", r -> alarmsByFilter(r, false));
        c.on("cmd.del.all.history-alarm.", r -> alarmsByFilter(r, true));
        c.on("cmd.search.power-monitor.channel.", this::powerChannels);
        c.on("cmd.search.power-monitor.channel.live.", this::powerLive);
        c.on("cmd.clear.power-monitor.channel.sum.", this::powerClear);
    }

    // ------------------------------------------------------------------ controllers

    /** Renames the sender's entry of a controller (each user names a controller for himself). */
    private JSONObject setNick(Req r) throws Fail {
        r.controller();
        String nick = r.json.getString("nick").trim();
        if (nick.isEmpty()) {
            throw new Fail(-4140);
        }
        r.state.binding(r.user, r.controllerID()).put("nick", nick);
        r.xmpp.updateRoster(r.user, r.controllerID());
        return Commands.ok();
    }

    /** What a serial number is: its name, channel count and channel detail (else -4136). */
    private JSONObject verify(Req r) throws Fail {
        JSONObject device = r.state.root.getJSONObject("factory").optJSONObject(r.json.getString("sn"));
        if (device == null) {
            throw new Fail(-4136);
        }
        if (r.json.getString("sn").startsWith("0.") && r.state.controller("d" + device.getString("name")) == null) {
            throw new Fail(-4116);
        }
        return Commands.ok().put("name", device.getString("name")).put("channelCount", device.getInt("channelCount"))
                .put("channelDetail", device.optString("channelDetail"));
    }

    private JSONObject location(Req r) throws Fail {
        r.controller().put("location", new JSONObject().put("coordtype", r.json.getInt("coordtype"))
                .put("longitude", r.json.getDouble("longitude")).put("latitude", r.json.getDouble("latitude")));
        return Commands.ok();
    }

    /** The request's controller, which must be online (else -4117). */
    private static JSONObject online(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        if (!ctrl.optBoolean("online")) {
            throw new Fail(-4117);
        }
        return ctrl;
    }

    /** The request's controller, which the sender must own (else -4098). */
    private static JSONObject owned(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        if (!"owner".equals(r.state.binding(r.user, r.controllerID()).optString("role"))) {
            throw new Fail(-4098);
        }
        return ctrl;
    }

    // ------------------------------------------------------------------ adding devices

    /** The catalogue, all or of one device type (deviceType 0: all). */
    private JSONObject catalogue(Req r) {
        int deviceType = r.json.optInt("deviceType");
        JSONArray all = r.state.root.getJSONArray("supportDevices");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (deviceType == 0 || all.getJSONObject(i).getInt("deviceType") == deviceType) {
                out.put(all.getJSONObject(i));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("devices", out));
    }

    /** The Wi-Fi pumps of the asked model on the controller's LAN; isIdle 1: already a unit somewhere. */
    private JSONObject lan(Req r) throws Fail {
        JSONObject ctrl = online(r);
        String model = String.valueOf(r.json.getInt("modelID"));
        JSONArray names = ctrl.optJSONArray("lan");
        JSONArray arrs = new JSONArray();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.getString(i);
            String[] parts = name.split("\\.");
            if (parts.length > 3 && parts[3].equals(model)) {
                arrs.put(new JSONObject().put("name", name).put("isIdle", controllerOf(r.state, name) == null ? 0 : 1));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("ssid", ctrl.optString("ssid")).put("arrs", arrs));
    }

    /** The controller one of whose units has this name, or null. */
    private static String controllerOf(State state, String unitName) {
        JSONObject ctrls = state.root.getJSONObject("controllers");
        for (String id : ctrls.keySet()) {
            if (State.find(ctrls.getJSONObject(id).optJSONArray("units"), "name", unitName) != null) {
                return id;
            }
        }
        return null;
    }

    /** The factory record whose name is this one, or null. */
    private static JSONObject factory(State state, String name) {
        JSONObject factory = state.root.getJSONObject("factory");
        for (String sn : factory.keySet()) {
            if (factory.getJSONObject(sn).getString("name").equals(name)) {
                return factory.getJSONObject(sn);
            }
        }
        return null;
    }

    /**
     * Adds a unit of this device type from the request's object under key: -2017 when the
     * controller has it already, -4138 when another controller has it. A power unit without a name
     * (one found on the RS485 bus) gets a new one. Its channels or power channels are made
     * from channelDetail ("#"-separated types) or the channel count.
     */
    private JSONObject addUnit(Req r, String key, int deviceType) throws Fail {
        JSONObject ctrl = online(r);
        JSONObject in = r.json.getJSONObject(key);
        String name = in.getString("name");
        if (name.isEmpty()) {
            if (deviceType != 6) {
                throw new Fail(-2013);
            }
            name = String.format("6.1.%06d.1", r.state.nextId());
        }
        JSONArray units = ctrl.getJSONArray("units");
        for (int i = 0; i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            if (u.getString("name").equals(name) && u.getInt("deviceType") == deviceType) {
                throw new Fail(-2017);
            }
        }
        String other = controllerOf(r.state, name);
        if (other != null && !other.equals(r.controllerID())) {
            throw new Fail(-4138);
        }
        JSONObject made = factory(r.state, name);
        String detail = in.optString("channelDetail");
        int count = in.optInt("channelCount");
        String[] types = detail.isEmpty() ? new String[0] : detail.split("#");
        if (types.length > 0) {
            count = types.length;
        }
        String nick = in.optString("nickname");
        JSONObject unit = new JSONObject().put("id", r.state.nextId()).put("name", name)
                .put("nickname", nick.isEmpty() ? name : nick).put("deviceType", deviceType).put("channelCount", count)
                .put("indvParm", "").put("switchState", in.optInt("switchState", 1)).put("rtState", 0)
                .put("hwVer", made == null ? "1.0" : made.optString("hwVer", "1.0"))
                .put("cVer", made == null ? "1.0.0" : made.optString("cVer", "1.0.0"))
                .put("sVer", made == null ? "1.0.0" : made.optString("sVer", made.optString("cVer", "1.0.0")));
        JSONArray items = new JSONArray();
        for (int i = 0; i < count && deviceType != 1 && deviceType != 3 && deviceType != 4; i++) {
            int type = i < types.length ? Integer.parseInt(types[i].trim()) : deviceType == 6 ? i % 6 + 1 : 1;
            JSONObject item = new JSONObject().put("id", r.state.nextId()).put("name", name + "-" + (i + 1)).put("type", type);
            if (deviceType == 6) {
                item.put("live", 0.0);
            } else {
                item.put("nickname", "K" + (i + 1)).put("switchState", 1).put("liveState", 0).put("workMode", 0)
                        .put("cycleDays", 1).put("cycleStart", State.now().substring(0, 10)).put("plans", new JSONArray());
            }
            items.put(item);
        }
        unit.put(deviceType == 6 ? "chans" : "channels", items);
        units.put(unit);
        return Commands.ok().put("name", name);
    }

    /** Adds a channel ("base-idx") to its unit, named by parentKey in the request's channel object. */
    private JSONObject addChannel(Req r, String parentKey, int deviceType) throws Fail {
        JSONObject ctrl = online(r);
        JSONObject in = r.json.has("channel") ? r.json.getJSONObject("channel") : r.json.getJSONObject("wavePump");
        String name = in.getString("name");
        JSONObject unit = null;
        JSONArray units = ctrl.getJSONArray("units");
        for (int i = 0; i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            if (u.getString("name").equals(in.getString(parentKey)) && u.getInt("deviceType") == deviceType) {
                unit = u;
            }
        }
        if (unit == null) {
            throw new Fail(-4136);
        }
        JSONArray channels = unit.optJSONArray("channels");
        if (State.find(channels, "name", name) != null) {
            throw new Fail(-2017);
        }
        channels.put(new JSONObject().put("id", r.state.nextId()).put("name", name)
                .put("nickname", in.optString("nickname")).put("switchState", 1).put("workMode", 0));
        return Commands.ok().put("name", name);
    }

    /** A Wi-Fi pump: a pump unit with a channel ("name-0" on) for each entry of pChanInfo. */
    private JSONObject addRemotePump(Req r) throws Fail {
        JSONObject in = new JSONObject().put("name", r.json.getString("name"))
                .put("channelCount", r.json.getString("pChanInfo").split("#").length).put("switchState", 1);
        r.json.put("titrationPump", in);
        JSONObject reply = addUnit(r, "titrationPump", 1);
        JSONObject unit = State.find(r.controller().getJSONArray("units"), "name", r.json.getString("name"));
        for (int i = 0; i < in.getInt("channelCount"); i++) {
            unit.getJSONArray("channels").put(new JSONObject().put("id", r.state.nextId())
                    .put("name", unit.getString("name") + "-" + i).put("nickname", "-" + (i + 1))
                    .put("switchState", 1).put("workMode", 0));
        }
        return reply;
    }

    // ------------------------------------------------------------------ staff

    /**
     * An invite for user "u"+userID to become maintainer (type 1) or visitor (type 0) of the
     * owner's controller: -4115 no such user, -4148 already on the controller.
     */
    private JSONObject inviteToken(Req r) throws Fail {
        JSONObject ctrl = owned(r);
        String user = "u" + r.json.getString("userID");
        int type = r.json.getInt("type");
        if (type != 0 && type != 1) {
            throw new Fail(-4140);
        }
        if (r.state.user(user) == null) {
            throw new Fail(-4115);
        }
        if (r.state.binding(user, r.controllerID()) != null) {
            throw new Fail(-4148);
        }
        if (!ctrl.has("invites")) {
            ctrl.put("invites", new JSONArray());
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        ctrl.getJSONArray("invites").put(new JSONObject().put("token", token).put("user", user).put("type", type)
                .put("expires", System.currentTimeMillis() + INVITE_MS));
        return Commands.ok().put("token", token);
    }

    /**
     * The invited user takes the invite: -4127 a token not made for him (or for that role),
     * -4125 expired, -4115 the controller is his already. He gets the controller as maintainer or
     * visitor, named ctrNick.
     */
    private JSONObject acceptInvite(Req r) throws Fail {
        String id = r.controllerID();
        JSONObject ctrl = r.state.controller(id);
        JSONArray invites = ctrl == null ? null : ctrl.optJSONArray("invites");
        JSONObject invite = State.find(invites, "token", r.json.getString("token"));
        if (invite == null || !invite.getString("user").equals(r.user) || invite.getInt("type") != r.json.getInt("type")) {
            throw new Fail(-4127);
        }
        State.remove(invites, "token", invite.getString("token"));
        if (invite.getLong("expires") < System.currentTimeMillis()) {
            throw new Fail(-4125);
        }
        if (r.state.binding(r.user, id) != null) {
            throw new Fail(-4115);
        }
        r.xmpp.bind(r.user, id, invite.getInt("type") == 1 ? "maint" : "access", r.json.optString("ctrNick", id),
                0, nextNo(r.me()));
        return Commands.ok();
    }

    private static int nextNo(JSONObject user) {
        int no = 0;
        JSONArray bindings = user.optJSONArray("controllers");
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            no = Math.max(no, bindings.getJSONObject(i).optInt("no"));
        }
        return no + 1;
    }

    /** The maintainers and visitors of the owner's controller: arr[{userID without "u", nick, group}]. */
    private JSONObject staff(Req r) throws Fail {
        owned(r);
        JSONArray arr = new JSONArray();
        JSONObject users = r.state.root.getJSONObject("users");
        for (String id : users.keySet()) {
            JSONObject b = r.state.binding(id, r.controllerID());
            if (b != null && !"owner".equals(b.optString("role"))) {
                arr.put(new JSONObject().put("userID", id.substring(1))
                        .put("nick", users.getJSONObject(id).optString("nickname")).put("group", b.getString("role")));
            }
        }
        return Commands.ok().put("arr", arr);
    }

    private JSONObject removeStaff(Req r) throws Fail {
        owned(r);
        String user = "u" + r.json.getString("userID");
        JSONObject b = r.state.binding(user, r.controllerID());
        if (b == null || "owner".equals(b.optString("role"))) {
            throw new Fail(-4136);
        }
        r.xmpp.unbind(user, r.controllerID());
        return Commands.ok();
    }

    // ------------------------------------------------------------------ controller settings

    /** The firmware: sVer the newest there is, cVer the controller's own, hwVer, info the note. */
    private JSONObject version(Req r) throws Fail {
        JSONObject ctrl = online(r);
        String sVer = ctrl.optString("sVer", ctrl.getString("ver"));
        JSONObject reply = Commands.ok().put("sVer", sVer).put("cVer", ctrl.getString("ver"))
                .put("hwVer", ctrl.optString("hwVer", "1.0"));
        if (newer(sVer, ctrl.getString("ver"))) {
            reply.put("info", "Firmware " + sVer + " for hardware " + ctrl.optString("hwVer", "1.0"));
        }
        return reply;
    }

    /** Whether version a is above version b (dotted numbers). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /**
     * Updates the controller to sVer, which must be the newest firmware for its hardware (-2033
     * otherwise): the progress comes as cmd.upload.ota.progress.result. (stage 0 download, 1
     * install, step 0-100), then the result. The controller then runs sVer; a nightly controller is
     * offered the next build.
     */
    private JSONObject update(Req r) throws Fail {
        JSONObject ctrl = online(r);
        String sVer = r.json.getString("sVer");
        if (!sVer.equals(ctrl.optString("sVer")) || !newer(sVer, ctrl.getString("ver"))
                || !r.json.getString("hwVer").equals(ctrl.optString("hwVer", "1.0"))) {
            throw new Fail(-2033);
        }
        String id = r.controllerID();
        int[][] steps = {{0, 0}, {0, 50}, {0, 100}, {1, 50}, {1, 100}};
        for (int i = 0; i < steps.length; i++) {
            int[] step = steps[i];
            r.later(600L * (i + 1), () -> r.xmpp.send(r.from, "cmd.upload.ota.progress.result."
                    + Commands.ok().put("stage", step[0]).put("step", step[1])));
        }
        r.later(600L * (steps.length + 1), () -> {
            ctrl.put("ver", sVer);
            if (ctrl.optBoolean("nightly")) {
                String[] parts = sVer.split("\\.");
                parts[parts.length - 1] = String.valueOf(Integer.parseInt(parts[parts.length - 1]) + 1);
                ctrl.put("sVer", String.join(".", parts));
            }
            JSONObject users = r.state.root.getJSONObject("users");
            for (String user : users.keySet()) {
                r.xmpp.updateRoster(user, id);
            }
            r.send(Commands.ok());
        });
        return null;
    }

    private JSONObject setAudio(Req r) throws Fail {
        JSONObject ctrl = online(r);
        int mode = r.json.getInt("mode");
        if (mode != 1 && mode != 2) {
            throw new Fail(-4140);
        }
        ctrl.put("audio", mode);
        return Commands.ok();
    }

    /** Sets the controller's clock; each field must be in its range. */
    private JSONObject setTime(Req r) throws Fail {
        JSONObject ctrl = online(r);
        JSONObject t = r.json.getJSONObject("time");
        int[][] ranges = {{2000, 2099}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}, {0, 7}};
        String[] keys = {"year", "month", "day", "hour", "min", "second", "week"};
        for (int i = 0; i < keys.length; i++) {
            int v = t.getInt(keys[i]);
            if (v < ranges[i][0] || v > ranges[i][1]) {
                throw new Fail(-4140);
            }
        }
        ctrl.put("time", String.format("%04d-%02d-%02d %02d:%02d:%02d", t.getInt("year"), t.getInt("month"),
                t.getInt("day"), t.getInt("hour"), t.getInt("min"), t.getInt("second")));
        return Commands.ok();
    }

    /**
     * The controller joins another router: it goes offline, and back online on it a moment later
     * (its users then get its presence again). An empty router name is refused.
     */
    private JSONObject linkRouter(Req r) throws Fail {
        JSONObject ctrl = online(r);
        String ssid = r.json.getString("routerName");
        if (ssid.isEmpty()) {
            throw new Fail(-4140);
        }
        ctrl.put("ssid", ssid).put("routerPWD", r.json.getString("routerPWD"));
        String id = r.controllerID();
        r.later(300, () -> r.xmpp.setOnline(id, false));
        r.later(1500, () -> r.xmpp.setOnline(id, true));
        return Commands.ok();
    }

    private JSONObject uploadLog(Req r) throws Fail {
        JSONObject ctrl = online(r);
        if (!ctrl.has("logUpload")) {
            ctrl.put("logUpload", new JSONArray());
        }
        ctrl.getJSONArray("logUpload").put(new JSONObject().put("mode", r.json.getInt("mode")).put("time", State.now()));
        return Commands.ok();
    }

    private JSONObject setTitle(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        String title = r.json.getString("title").trim();
        if (title.isEmpty()) {
            throw new Fail(-4140);
        }
        ctrl.put("title", title);
        return Commands.ok();
    }

    /** The page of a device's version history (type 0 a controller, else a unit type). */
    private JSONObject versionHistory(Req r) throws Fail {
        r.me();
        String name = r.json.getString("name");
        return Commands.ok().put("path", "http://" + Files.HOST + ":" + Files.HTTP_PORT + "/aquarium_cloud2/version/"
                + r.json.getInt("type") + "/" + name + ".html");
    }

    // ------------------------------------------------------------------ scenes

    /** The sender's controllers as scenes: detail{totalCount, arr[{name without "d", nick, no, scene}]}. */
    private JSONObject scenes(Req r) throws Fail {
        JSONArray bindings = r.me().optJSONArray("controllers");
        JSONArray arr = new JSONArray();
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            JSONObject b = bindings.getJSONObject(i);
            arr.put(new JSONObject().put("name", b.getString("id").substring(1)).put("nick", b.optString("nick"))
                    .put("no", b.optInt("no")).put("scene", b.optInt("scene")));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", arr.length()).put("arr", arr));
    }

    /** The common scenes, in order: each listed controller gets its no, every other one no 0. */
    private JSONObject setCommon(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("arr");
        JSONArray bindings = r.me().optJSONArray("controllers");
        for (int i = 0; i < asked.length(); i++) {
            if (State.find(bindings, "id", asked.getJSONObject(i).getString("name")) == null) {
                throw new Fail(-4136);
            }
        }
        for (int i = 0; i < bindings.length(); i++) {
            JSONObject b = bindings.getJSONObject(i);
            JSONObject listed = State.find(asked, "name", b.getString("id"));
            int no = listed == null ? 0 : listed.getInt("no");
            if (no != b.optInt("no")) {
                b.put("no", no);
                r.xmpp.updateRoster(r.user, b.getString("id"));
            }
        }
        return Commands.ok();
    }

    // ------------------------------------------------------------------ alarms

    /** The controllers an alarm request covers: the named one, or all of the sender's ("" or none). */
    private static List<String> alarmControllers(Req r) throws Fail {
        List<String> out = new ArrayList<String>();
        String id = r.json.optString("controllerID", r.json.optString("ctrID", ""));
        if (!id.isEmpty()) {
            r.controller();
            out.add(r.controllerID());
            return out;
        }
        JSONArray bindings = r.me().optJSONArray("controllers");
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            if (r.state.controller(bindings.getJSONObject(i).getString("id")) != null) {
                out.add(bindings.getJSONObject(i).getString("id"));
            }
        }
        return out;
    }

    /** Raises an alarm for each alarming sensor out of its range that the history holds none for. */
    private static void raise(Req r, String ctrlID, JSONObject ctrl) {
        JSONArray alarms = ctrl.optJSONArray("alarms");
        if (alarms == null) {
            alarms = new JSONArray();
            ctrl.put("alarms", alarms);
        }
        JSONArray units = ctrl.optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject unit = units.getJSONObject(i);
            JSONArray sensors = unit.optJSONArray("sensors");
            for (int j = 0; sensors != null && j < sensors.length(); j++) {
                JSONObject s = sensors.getJSONObject(j);
                double live = s.optDouble("liveValue");
                boolean high = live > s.optDouble("high");
                boolean low = live < s.optDouble("low");
                if (s.optInt("switchState") != 1 || s.optInt("isAlarm") != 1 || !(high || low)
                        || State.find(alarms, "chanName", s.getString("name")) != null) {
                    continue;
                }
                JSONObject b = r.state.binding(r.user, ctrlID);
                alarms.put(new JSONObject().put("id", r.state.nextId()).put("type", 0).put("alarmType", high ? 1 : 2)
                        .put("isread", 0).put("createTime", State.now()).put("unitName", unit.getString("name"))
                        .put("unitType", unit.getInt("deviceType")).put("unitNick", unit.optString("nickname"))
                        .put("ctrName", ctrlID).put("ctrNick", b == null ? ctrlID : b.optString("nick"))
                        .put("chanName", s.getString("name")).put("chanNick", s.optString("nickname"))
                        .put("chanType", s.getInt("type")).put("description", new JSONObject().put("live", live)
                                .put("high", s.optDouble("high")).put("low", s.optDouble("low"))));
            }
        }
    }

    /** Whether an alarm passes the request's filters (unitType, unitName, chanName, parmKey 1: unread only, autoID or id, begin, end). */
    private static boolean matches(JSONObject a, JSONObject q) {
        if (q.has("unitType") && a.optInt("unitType") != q.getInt("unitType")) {
            return false;
        }
        if (q.has("unitName") && !q.getString("unitName").equals(a.optString("unitName"))) {
            return false;
        }
        if (q.has("chanName") && !q.getString("chanName").equals(a.optString("chanName"))) {
            return false;
        }
        if (q.optInt("parmKey") == 1 && a.optInt("isread") != 0) {
            return false;
        }
        int autoID = q.optInt("autoID", q.optInt("id", -1));
        if (autoID != -1 && a.optInt("autoID", -1) != autoID) {
            return false;
        }
        String t = a.optString("createTime");
        return (!q.has("begin") || t.compareTo(q.getString("begin")) >= 0) && (!q.has("end") || t.compareTo(q.getString("end")) <= 0);
    }

    /** A page of the alarm history, newest first (parmKey 1: unread only). */
    private JSONObject alarms(Req r) throws Fail {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (String id : alarmControllers(r)) {
            JSONObject ctrl = r.state.controller(id);
            raise(r, id, ctrl);
            JSONArray alarms = ctrl.getJSONArray("alarms");
            for (int i = 0; i < alarms.length(); i++) {
                JSONObject a = alarms.getJSONObject(i);
                if (matches(a, r.json)) {
                    found.add(a);
                }
            }
        }
        found.sort((x, y) -> y.optString("createTime").compareTo(x.optString("createTime")) != 0
                ? y.optString("createTime").compareTo(x.optString("createTime")) : Integer.compare(y.getInt("id"), x.getInt("id")));
        JSONArray page = State.page(new JSONArray(found), r.json.optInt("offset"), r.json.optInt("count", 10));
        return Commands.ok().put("detail", new JSONObject().put("totalCount", found.size()).put("alarms", page));
    }

    /** The alarm with this id on one of the sender's controllers (else -4136). */
    private static JSONObject alarm(Req r, int id) throws Fail {
        JSONArray bindings = r.me().optJSONArray("controllers");
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            JSONObject ctrl = r.state.controller(bindings.getJSONObject(i).getString("id"));
            JSONObject a = ctrl == null ? null : State.find(ctrl.optJSONArray("alarms"), "id", id);
            if (a != null) {
                return a;
            }
        }
        throw new Fail(-4136);
    }

    private JSONObject deleteAlarm(Req r) throws Fail {
        int id = r.json.getInt("id");
        alarm(r, id);
        JSONArray bindings = r.me().getJSONArray("controllers");
        for (int i = 0; i < bindings.length(); i++) {
            JSONObject ctrl = r.state.controller(bindings.getJSONObject(i).getString("id"));
            if (ctrl != null && ctrl.has("alarms")) {
                State.remove(ctrl.getJSONArray("alarms"), "id", id);
            }
        }
        return Commands.ok();
    }

    /** Marks read (or deletes) the alarms that pass the request's filters (parmKey 1: unread only). */
    private JSONObject alarmsByFilter(Req r, boolean delete) throws Fail {
        int n = 0;
        for (String id : alarmControllers(r)) {
            JSONArray alarms = r.state.controller(id).optJSONArray("alarms");
            for (int i = alarms == null ? -1 : alarms.length() - 1; i >= 0; i--) {
                if (matches(alarms.getJSONObject(i), r.json)) {
                    n++;
                    if (delete) {
                        alarms.remove(i);
                    } else {
                        alarms.getJSONObject(i).put("isread", 1);
                    }
                }
            }
        }
        return Commands.ok().put("count", n);
    }

    // ------------------------------------------------------------------ power units

    /** A power unit of the request's controller (one with power channels), else -4136. */
    private static JSONObject powerUnit(Req r, String name) throws Fail {
        JSONArray units = r.controller().optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            if (u.getString("name").equals(name) && u.has("chans") && u.getInt("deviceType") == 6) {
                return u;
            }
        }
        throw new Fail(-4136);
    }

    /** The power channel with this name on any power unit of the controller, with its unit. */
    private static JSONObject[] powerChannel(Req r, String name) throws Fail {
        JSONArray units = r.controller().optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            JSONObject ch = u.getInt("deviceType") == 6 ? State.find(u.optJSONArray("chans"), "name", name) : null;
            if (ch != null) {
                return new JSONObject[] {u, ch};
            }
        }
        throw new Fail(-4136);
    }

    /** The channels of a power unit (chanName "": all): detail{totalCount, chans[{name, type}]}. */
    private JSONObject powerChannels(Req r) throws Fail {
        JSONArray chans = powerUnit(r, r.json.getString("unitName")).getJSONArray("chans");
        String only = r.json.optString("chanName");
        JSONArray out = new JSONArray();
        for (int i = 0; i < chans.length(); i++) {
            JSONObject ch = chans.getJSONObject(i);
            if (only.isEmpty() || only.equals(ch.getString("name"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("type", ch.getInt("type")));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("chans", out));
    }

    /** The live value of a power channel; the CO2 channel follows the unit's energy total. */
    private static double live(JSONObject unit, JSONObject ch) {
        if (ch.getInt("type") != 5) {
            return ch.optDouble("live", 0);
        }
        JSONObject energy = State.find(unit.getJSONArray("chans"), "type", 1);
        return energy == null ? 0 : Math.round(energy.optDouble("live", 0) * CO2_PER_KWH * 100) / 100.0;
    }

    private JSONObject powerLive(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("chans");
        JSONArray out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject[] found = powerChannel(r, asked.getJSONObject(i).getString("name"));
            out.put(new JSONObject().put("name", found[1].getString("name")).put("type", found[1].getInt("type"))
                    .put("live", live(found[0], found[1])));
        }
        return Commands.ok().put("detail", new JSONObject().put("chans", out));
    }

    /** Clears the energy total of the named channels (which must be energy channels, type 1). */
    private JSONObject powerClear(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("chans");
        List<JSONObject> channels = new ArrayList<JSONObject>();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject ch = powerChannel(r, asked.getJSONObject(i).getString("name"))[1];
            if (ch.getInt("type") != 1) {
                throw new Fail(-4140);
            }
            channels.add(ch);
        }
        for (JSONObject ch : channels) {
            ch.put("live", 0.0);
        }
        return Commands.ok();
    }
}
