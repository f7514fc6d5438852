package stub.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The intelligent scenes (automations) of a controller and their run logs: scene list, one scene,
 * add, delete, switch on/off, run now, edit of conditions and actions, cycle and repeat
 * parameters, rename, the units an action can use, the logs by time, their actions and their
 * clearing, and the scenes linked to a unit or channel. The sensor list for conditions and the
 * channels of a unit are the switch and pump parts' commands.
 *
 * <p>State, in the controller record: {@code autos[{id, name, type (0 automatic, 1 manual),
 * switchState, condMode, periodStart, periodEnd, cycleMode, cycleValue, interval, maxRepeat,
 * isAlarm, isContd, ct, conds[{id, type, no, set}], acts[{id, type, no, set}]}]} and
 * {@code autoLogs[{logID, autoID, name, st, code, isReachMax, rptIndex, acts[{code, type, st,
 * info{act, unit?, chan?}}]}]}. Condition types: 1 sensor, 2 manual, 3 timing; action types: 1
 * delay, 2 socket channel, 3 pump channel, 4 manual scene. A scene that is run now adds a log.
 */
public class IntelligentPart implements Commands.Part {

    @Override
    public void register(Commands c) {
        c.on("cmd.search.auto.list.", r -> Commands.ok().put("detail", new JSONObject().put("autos", list(autos(r), null))));
        c.on("cmd.search.link.auto.list.", r -> Commands.ok().put("detail", new JSONObject()
                .put("autos", list(autos(r), r.json.optString("name", null)))));
        c.on("cmd.search.auto.self.", this::scene);
        c.on("cmd.add.auto.self.", this::add);
        c.on("cmd.del.auto.self.", this::delete);
        c.on("cmd.set.auto.switch.state.", this::setSwitch);
        c.on("cmd.set.auto.manual.", this::runNow);
        c.on("cmd.set.auto.name.", this::rename);
        c.on("cmd.edit.auto.cond.", r -> edit(r, "conds"));
        c.on("cmd.edit.auto.act.", r -> edit(r, "acts"));
        c.on("cmd.set.auto.cycle.parm.", this::setCycle);
        c.on("cmd.set.auto.repeat.parm.", this::setRepeat);
        c.on("cmd.search.auto.act.devices.", this::actionUnits);
        c.on("cmd.search.auto.log.time.", this::logs);
        c.on("cmd.search.auto.act.log.time.", this::actionLogs);
        c.on("cmd.del.auto.log.time.", this::clearLogs);
    }

    // ------------------------------------------------------------------ scenes

    /** The scenes of the request's controller (created empty when it has none). */
    private static JSONArray autos(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        if (!ctrl.has("autos")) {
            ctrl.put("autos", new JSONArray());
        }
        return ctrl.getJSONArray("autos");
    }

    /** The scene with this id, else -4136. */
    private static JSONObject auto(Req r, int id) throws Fail {
        JSONObject auto = State.find(autos(r), "id", id);
        if (auto == null) {
            throw new Fail(-4136);
        }
        return auto;
    }

    /** The list rows: every scene, or those whose conditions or actions name this unit or channel. */
    private static JSONArray list(JSONArray autos, String linkedTo) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < autos.length(); i++) {
            JSONObject a = autos.getJSONObject(i);
            if (linkedTo != null && !linked(a, linkedTo)) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : new String[] {"id", "name", "type", "switchState", "condMode", "periodStart",
                    "periodEnd", "cycleMode", "cycleValue", "interval", "maxRepeat", "isAlarm", "isContd", "ct"}) {
                row.put(key, a.get(key));
            }
            JSONArray conds = a.getJSONArray("conds");
            JSONArray acts = a.getJSONArray("acts");
            JSONObject condIcon = new JSONObject().put("isList", conds.length() > 1 ? 1 : 0);
            if (conds.length() > 0) {
                JSONObject first = conds.getJSONObject(0);
                condIcon.put("ctype", first.getInt("type")).put("stype", first.getJSONObject("set").optInt("type"));
            }
            JSONObject actIcon = new JSONObject().put("isList", acts.length() > 1 ? 1 : 0);
            if (acts.length() > 0) {
                JSONObject first = acts.getJSONObject(0);
                actIcon.put("atype", first.getInt("type")).put("name", first.getJSONObject("set").optString("unitName"));
            }
            out.put(row.put("condIcon", condIcon).put("actIcon", actIcon));
        }
        return out;
    }

    /** Whether a condition or action of the scene uses the unit or channel of this name. */
    private static boolean linked(JSONObject auto, String name) {
        for (String list : new String[] {"conds", "acts"}) {
            JSONArray items = auto.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                JSONObject set = items.getJSONObject(i).getJSONObject("set");
                String sensor = set.optString("name");
                if (name.equals(set.optString("unitName")) || name.equals(set.optString("chanName"))
                        || name.equals(sensor) || (!sensor.isEmpty() && sensor.startsWith(name + "-"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One scene: its conditions (isAct 0) then its actions (isAct 1), each in the order of no. */
    private JSONObject scene(Req r) throws Fail {
        JSONObject auto = auto(r, r.json.getInt("id"));
        JSONArray arrs = new JSONArray();
        for (String list : new String[] {"conds", "acts"}) {
            List<JSONObject> items = new ArrayList<JSONObject>();
            JSONArray a = auto.getJSONArray(list);
            for (int i = 0; i < a.length(); i++) {
                items.add(a.getJSONObject(i));
            }
            items.sort((x, y) -> Integer.compare(x.getInt("no"), y.getInt("no")));
            for (JSONObject item : items) {
                arrs.put(new JSONObject(item.toString()).put("isAct", list.equals("acts") ? 1 : 0));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("arrs", arrs));
    }

    private JSONObject add(Req r) throws Fail {
        JSONArray autos = autos(r);
        JSONObject parm = r.json.getJSONObject("parm");
        String name = parm.getString("name").trim();
        if (name.isEmpty()) {
            throw new Fail(-4141);
        }
        JSONArray conds = parm.getJSONArray("conds");
        JSONArray acts = parm.getJSONArray("acts");
        if (conds.length() == 0 || acts.length() == 0) {
            throw new Fail(-4140);
        }
        for (int i = 0; i < conds.length(); i++) {
            checkCond(r, conds.getJSONObject(i));
        }
        for (int i = 0; i < acts.length(); i++) {
            checkAct(r, acts.getJSONObject(i));
        }
        checkPeriod(parm);
        JSONObject auto = new JSONObject()
                .put("id", r.state.nextId())
                .put("name", name)
                .put("type", parm.getInt("type"))
                .put("switchState", parm.optInt("switchState", 1))
                .put("condMode", parm.getInt("condMode"))
                .put("periodStart", parm.getString("periodStart"))
                .put("periodEnd", parm.getString("periodEnd"))
                .put("cycleMode", parm.getInt("cycleMode"))
                .put("cycleValue", parm.getInt("cycleValue"))
                .put("interval", parm.getInt("interval"))
                .put("maxRepeat", parm.getInt("maxRepeat"))
                .put("isAlarm", parm.getInt("isAlarm"))
                .put("isContd", parm.getInt("isContd"))
                .put("ct", State.now())
                .put("conds", new JSONArray())
                .put("acts", new JSONArray());
        for (int i = 0; i < conds.length(); i++) {
            auto.getJSONArray("conds").put(stored(r, conds.getJSONObject(i), i));
        }
        for (int i = 0; i < acts.length(); i++) {
            auto.getJSONArray("acts").put(stored(r, acts.getJSONObject(i), i));
        }
        autos.put(auto);
        return Commands.ok().put("id", auto.getInt("id"));
    }

    private JSONObject delete(Req r) throws Fail {
        int id = r.json.getInt("id");
        if (State.remove(autos(r), "id", id) == 0) {
            throw new Fail(-4136);
        }
        return Commands.ok();
    }

    private JSONObject setSwitch(Req r) throws Fail {
        JSONObject parm = r.json.getJSONObject("parm");
        int on = parm.getInt("switchState");
        if (on != 0 && on != 1) {
            throw new Fail(-4140);
        }
        auto(r, parm.getInt("id")).put("switchState", on);
        return Commands.ok();
    }

    /** Runs a scene now: its actions are logged as done. */
    private JSONObject runNow(Req r) throws Fail {
        JSONObject auto = auto(r, r.json.getInt("autoID"));
        r.json.getInt("state");
        String now = State.now();
        JSONArray actLogs = new JSONArray();
        JSONArray acts = auto.getJSONArray("acts");
        for (int i = 0; i < acts.length(); i++) {
            JSONObject act = acts.getJSONObject(i);
            JSONObject set = act.getJSONObject("set");
            JSONObject info = new JSONObject().put("act", describe(act));
            if (set.has("unitNick")) {
                info.put("unit", set.getString("unitNick"));
            }
            if (set.has("chanNick")) {
                info.put("chan", set.getString("chanNick"));
            }
            actLogs.put(new JSONObject().put("code", 0).put("type", act.getInt("type")).put("st", now).put("info", info));
        }
        JSONObject ctrl = r.controller();
        if (!ctrl.has("autoLogs")) {
            ctrl.put("autoLogs", new JSONArray());
        }
        ctrl.getJSONArray("autoLogs").put(new JSONObject()
                .put("logID", r.state.nextId())
                .put("autoID", auto.getInt("id"))
                .put("name", auto.getString("name"))
                .put("st", now)
                .put("code", 0)
                .put("isReachMax", 0)
                .put("rptIndex", 1)
                .put("acts", actLogs));
        return Commands.ok();
    }

    private JSONObject rename(Req r) throws Fail {
        JSONObject parm = r.json.getJSONObject("parm");
        String name = parm.getString("name").trim();
        if (name.isEmpty()) {
            throw new Fail(-4141);
        }
        auto(r, parm.getInt("id")).put("name", name);
        return Commands.ok();
    }

    /**
     * Edits the conditions or actions of a scene: del[{id}] removes, edit[{id, type, no, set}]
     * changes the ones it names (ids it does not know, such as the 0 of rows added in the same
     * edit, are skipped) and add[{type, set}] appends. Everything is checked before anything is
     * changed; the scene must keep at least one of each.
     */
    private JSONObject edit(Req r, String list) throws Fail {
        JSONObject parm = r.json.getJSONObject("parm");
        JSONObject auto = auto(r, parm.getInt("autoID"));
        boolean conds = list.equals("conds");
        JSONArray del = parm.optJSONArray("del") == null ? new JSONArray() : parm.getJSONArray("del");
        JSONArray edit = parm.optJSONArray("edit") == null ? new JSONArray() : parm.getJSONArray("edit");
        JSONArray add = parm.optJSONArray("add") == null ? new JSONArray() : parm.getJSONArray("add");
        for (JSONArray a : new JSONArray[] {edit, add}) {
            for (int i = 0; i < a.length(); i++) {
                JSONObject item = a.getJSONObject(i);
                if (a == edit && State.find(auto.getJSONArray(list), "id", item.optInt("id")) == null) {
                    continue;
                }
                if (conds) {
                    checkCond(r, item);
                } else {
                    checkAct(r, item);
                }
            }
        }
        JSONArray items = new JSONArray(auto.getJSONArray(list).toString());
        for (int i = 0; i < del.length(); i++) {
            State.remove(items, "id", del.getJSONObject(i).getInt("id"));
        }
        for (int i = 0; i < edit.length(); i++) {
            JSONObject e = edit.getJSONObject(i);
            JSONObject item = State.find(items, "id", e.optInt("id"));
            if (item != null) {
                JSONObject set = item.getJSONObject("set");
                JSONObject given = e.getJSONObject("set");
                for (String key : given.keySet()) {
                    set.put(key, given.get(key));
                }
                JSONObject changed = stored(r, new JSONObject().put("type", e.getInt("type")).put("set", set), item.getInt("no"));
                item.put("type", changed.getInt("type")).put("set", changed.getJSONObject("set"));
            }
        }
        int no = 0;
        for (int i = 0; i < items.length(); i++) {
            no = Math.max(no, items.getJSONObject(i).getInt("no") + 1);
        }
        for (int i = 0; i < add.length(); i++) {
            items.put(stored(r, add.getJSONObject(i), no++));
        }
        if (items.length() == 0) {
            throw new Fail(-4140);
        }
        auto.put(list, items);
        if (conds && parm.has("condMode")) {
            auto.put("condMode", parm.getInt("condMode"));
        }
        return Commands.ok();
    }

    private JSONObject setCycle(Req r) throws Fail {
        JSONObject parm = r.json.getJSONObject("parm");
        JSONObject auto = auto(r, parm.getInt("id"));
        checkPeriod(parm);
        int mode = parm.getInt("cycleMode");
        if (mode != 0 && mode != 1) {
            throw new Fail(-4140);
        }
        auto.put("cycleMode", mode).put("cycleValue", parm.getInt("cycleValue"))
                .put("periodStart", parm.getString("periodStart")).put("periodEnd", parm.getString("periodEnd"));
        return Commands.ok();
    }

    private JSONObject setRepeat(Req r) throws Fail {
        JSONObject parm = r.json.getJSONObject("parm");
        JSONObject auto = auto(r, parm.getInt("id"));
        int interval = parm.getInt("interval");
        int maxRepeat = parm.getInt("maxRepeat");
        if (interval < 0 || maxRepeat < 0) {
            throw new Fail(-4140);
        }
        auto.put("interval", interval).put("maxRepeat", maxRepeat)
                .put("isAlarm", parm.getInt("isAlarm")).put("isContd", parm.getInt("isContd"));
        return Commands.ok();
    }

    // ------------------------------------------------------------------ conditions and actions

    /** Checks a condition {type, set}: a sensor of the controller, a manual one or a time of day. */
    private static void checkCond(Req r, JSONObject cond) throws Fail {
        int type = cond.getInt("type");
        JSONObject set = cond.getJSONObject("set");
        if (type == 1) {
            if (sensor(r, set.getString("name")) == null) {
                throw new Fail(-4136);
            }
            int mode = set.getInt("mode");
            if (mode < 0 || mode > 2 || set.getDouble("low") > set.getDouble("high")) {
                throw new Fail(-4140);
            }
        } else if (type == 3) {
            if (!set.getString("st").matches("\\d\\d:\\d\\d:\\d\\d")) {
                throw new Fail(-4140);
            }
            set.getInt("cycleMode");
            set.getInt("cycleValue");
        } else if (type != 2) {
            throw new Fail(-4140);
        }
    }

    /** Checks an action {type, set}: a delay, a channel of a unit of the controller or a scene. */
    private static void checkAct(Req r, JSONObject act) throws Fail {
        int type = act.getInt("type");
        JSONObject set = act.getJSONObject("set");
        if (type == 1) {
            if (set.getInt("t") <= 0) {
                throw new Fail(-4140);
            }
        } else if (type == 2 || type == 3) {
            JSONObject unit = r.unit(set.getString("unitName"));
            if (channel(unit, set.getString("chanName")) == null) {
                throw new Fail(-4136);
            }
            int mode = set.getInt("mode");
            if (mode < 0 || mode > 2 || (mode == 2 && (type == 2 ? set.getInt("sec") : set.getDouble("vol")) <= 0)) {
                throw new Fail(-4140);
            }
        } else if (type == 4) {
            auto(r, set.getInt("autoID"));
        } else {
            throw new Fail(-4140);
        }
    }

    /** Checks the effective period: periodStart and periodEnd as "HH:mm:ss". */
    private static void checkPeriod(JSONObject parm) throws Fail {
        for (String key : new String[] {"periodStart", "periodEnd"}) {
            if (!parm.getString(key).matches("\\d\\d:\\d\\d:\\d\\d")) {
                throw new Fail(-4140);
            }
        }
    }

    /** A condition or action as stored: a new id, its number, and the nicknames of what it names. */
    private static JSONObject stored(Req r, JSONObject item, int no) throws Fail {
        JSONObject set = new JSONObject(item.getJSONObject("set").toString());
        int type = item.getInt("type");
        if (set.has("unitName") && set.has("chanName")) {
            JSONObject unit = r.unit(set.getString("unitName"));
            set.put("unitNick", unit.optString("nickname"));
            JSONObject chan = channel(unit, set.getString("chanName"));
            set.put("chanNick", chan.optString("nickname", chan.optString("nick")));
        } else if (set.has("autoID") && State.find(autos(r), "id", set.getInt("autoID")) != null) {
            set.put("autoName", auto(r, set.getInt("autoID")).getString("name"));
            set.put("state", set.optInt("state"));
        } else if (set.has("name") && sensor(r, set.getString("name")) != null) {
            JSONObject sensor = sensor(r, set.getString("name"));
            set.put("chanNick", sensor.optString("nickname"));
            set.put("unitNick", CorePart.unitOf(r.controller(), sensor).optString("nickname"));
        }
        return new JSONObject().put("id", r.state.nextId()).put("type", type).put("no", no).put("set", set);
    }

    private static JSONObject sensor(Req r, String name) throws Fail {
        for (JSONObject s : CorePart.sensors(r.controller())) {
            if (name.equals(s.optString("name"))) {
                return s;
            }
        }
        return null;
    }

    /** The channel of a unit with this name, from its "channels" or "chans", or null. */
    private static JSONObject channel(JSONObject unit, String name) {
        JSONObject chan = State.find(unit.optJSONArray("channels"), "name", name);
        return chan != null ? chan : State.find(unit.optJSONArray("chans"), "name", name);
    }

    /** What an action does, in words, for the run log. */
    private static String describe(JSONObject act) {
        JSONObject set = act.getJSONObject("set");
        switch (act.getInt("type")) {
            case 1:
                return "Delay " + set.optInt("t") + "s";
            case 4:
                return "Run " + set.optString("autoName");
            default:
                int mode = set.optInt("mode");
                if (mode == 2) {
                    return act.getInt("type") == 2 ? "On " + set.optInt("sec") + "s" : set.optDouble("vol") + "ml";
                }
                return mode == 1 ? "On" : "Off";
        }
    }

    /** The units an action can use: dtype 2 for the switch units, 1 for the dosing pumps. */
    private JSONObject actionUnits(Req r) throws Fail {
        JSONArray units = r.controller().optJSONArray("units");
        JSONArray out = new JSONArray();
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            int deviceType = u.getInt("deviceType");
            int dtype = deviceType == 2 || deviceType == 7 ? 2 : deviceType == 1 ? 1 : -1;
            if (dtype >= 0) {
                out.put(new JSONObject().put("name", u.getString("name")).put("nick", u.optString("nickname"))
                        .put("rtState", u.optInt("rtState")).put("dtype", dtype));
            }
        }
        return Commands.ok().put("detail", new JSONObject().put("units", out));
    }

    // ------------------------------------------------------------------ logs

    private static JSONArray autoLogs(JSONObject ctrl) {
        if (!ctrl.has("autoLogs")) {
            ctrl.put("autoLogs", new JSONArray());
        }
        return ctrl.getJSONArray("autoLogs");
    }

    /** Whether a log's time is within the request's begin and end (each optional). */
    private static boolean inRange(Req r, JSONObject log) {
        String st = log.getString("st");
        return st.compareTo(r.json.optString("begin", "")) >= 0
                && (!r.json.has("end") || st.compareTo(r.json.getString("end")) <= 0);
    }

    /**
     * The runs, newest first: of one scene (autoID; 0 or none means all), failed ones only
     * (isFailed 1), those that reached their maximum (isReachMax 1), within begin/end; paged.
     */
    private JSONObject logs(Req r) throws Fail {
        JSONArray all = autoLogs(r.controller());
        int autoID = r.json.optInt("autoID");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject log = all.getJSONObject(i);
            if ((autoID == 0 || log.getInt("autoID") == autoID)
                    && (r.json.optInt("isFailed") != 1 || log.getInt("code") != 0)
                    && (r.json.optInt("isReachMax") != 1 || log.getInt("isReachMax") == 1)
                    && inRange(r, log)) {
                found.add(log);
            }
        }
        found.sort((a, b) -> b.getString("st").compareTo(a.getString("st")));
        JSONArray page = State.page(new JSONArray(found), r.json.optInt("offset"), r.json.optInt("count", 10));
        JSONArray out = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            JSONObject log = new JSONObject(page.getJSONObject(i).toString());
            log.remove("acts");
            out.put(log);
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", found.size()).put("logs", out));
    }

    /** The actions of one run (logID), on any controller the sender is bound to. */
    private JSONObject actionLogs(Req r) throws Fail {
        int logID = r.json.getInt("logID");
        JSONArray bindings = r.me().optJSONArray("controllers");
        for (int i = 0; bindings != null && i < bindings.length(); i++) {
            JSONObject ctrl = r.state.controller(bindings.getJSONObject(i).getString("id"));
            JSONObject log = ctrl == null ? null : State.find(autoLogs(ctrl), "logID", logID);
            if (log != null) {
                return Commands.ok().put("detail", new JSONObject().put("logs", log.optJSONArray("acts")));
            }
        }
        throw new Fail(-4136);
    }

    /** Clears the runs within begin/end (all of them without either). */
    private JSONObject clearLogs(Req r) throws Fail {
        JSONArray all = autoLogs(r.controller());
        for (int i = all.length() - 1; i >= 0; i--) {
            if (inRange(r, all.getJSONObject(i))) {
                all.remove(i);
            }
        }
        return Commands.ok();
    }
}
