/*
 * Maps pump command names to handlers that read and change the JSON state of the request's
 * controller, whose pumps sit in its "units" array, and either answer with Commands.ok() or throw
 * Fail with a code. register installs every handler on the given Commands, and the titration-pump
 * setters are generated in a loop from the TP_SETTERS table. Channel lookups all go through
 * channel(), which takes the unit name as the text before the last dash of the channel name and
 * then searches that unit's "channels" array, then its "chans" array. Search handlers fill any
 * missing field with a fixed default in the reply without storing it, while set handlers write the
 * request's values straight into the stored objects. Remotedp plans are kept in a channel's
 * "plans" array, tagged with a groupIndex, and get their ids from r.state.nextId().
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The dosing pumps' commands, in three families: "titration-pump" (X4, old-style X4/F4 and the
 * demo pumps; the request names the controller in controllerID), "remotedp" (F4 Pro and X1 Pro;
 * ctrID) and "yun-pump" (SP04). A pump is a unit of the controller; its channels are the unit's
 * "channels" (titration-pump, remotedp) or "chans" (yun-pump), named "&lt;unit&gt;-&lt;i&gt;". Fields
 * a seeded channel lacks are answered with defaults. Unknown units, channels, groups and plans get
 * -4136; a plan time outside its group, or an amount of 0 or less, gets -2019. Deleting a unit
 * that a scene of the controller ("scenes", by name) still uses gets -2043 with scenes[{id, nick}].
 */
public class PumpPart implements Commands.Part {

    /** Titration-pump channel fields set by "cmd.set.titration-pump.channel-…" (request key → stored key). */
    private static final String[][] TP_SETTERS = {
            {"channel-auto-mode-switch", "autoModeSwitchState"},
            {"channel.dayvalue", "dayValue"},
            {"channel-start-off-time", "startTime", "closeTime"},
            {"channel-container-volume", "volume"},
            {"channel-work-times", "workTimes"},
            {"channel-work-mode", "workMode"},
            {"channel-week-work-mode", "weekWorkMode"},
            {"channel-is-use-custom", "isUseCustom"},
            {"channel-switch.state", "switchState"},
            {"channel-prevent-chem-time", "preventChemTime"},
            {"channel-control-10ml-quantity-time", "controlQuantity10mlTime"},
            {"channel-custom-params", "customParams"},
            {"channel-nickname", "nickname"},
            {"channel.pwm", "pwm"},
            {"channel.dir", "dir"},
            {"channel.bfswitch", "bfSwitch"},
            {"channel.bftime", "bfTime"},
            {"channel.mixswitch", "mixSwitch"},
            {"channel.mixperiod", "mixPeriod"},
    };

    /** The yun-pump mode blocks by workMode 1..4. */
    private static final String[] YP_MODES = {"", "singleMode", "sensorMode", "timeMode", "volMode"};

    @Override
    public void register(Commands c) {
        // titration-pump
        c.on("cmd.search.titration-pump.channel.self.", this::tpChannels);
        c.on("cmd.search.titration-pump.nickname.", r -> Commands.ok().put("detail",
                new JSONObject().put("nickname", r.unit(r.json.getString("name")).optString("nickname"))));
        c.on("cmd.set.titration-pump.nickname.", r -> {
            JSONObject pump = r.json.getJSONObject("titrationPump");
            r.unit(pump.getString("name")).put("nickname", pump.getString("nickname"));
            return Commands.ok();
        });
        c.on("cmd.search.titration-pump.version.", r -> version(r.unit(r.json.getString("name"))));
        c.on("cmd.update.titration-pump.version.", this::updateVersion);
        c.on("cmd.del.titration-pump.self.", this::deleteUnit);
        c.on("cmd.search.titration-pump.channel-container-surplus-volume.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("channels"))) {
                out.put(new JSONObject().put("name", ch.getString("name"))
                        .put("surplusVolume", ch.optDouble("surplusVolume", ch.optDouble("volume", 0))));
            }
            return Commands.ok().put("detail", new JSONObject().put("channels", out));
        });
        for (String[] setter : TP_SETTERS) {
            c.on("cmd.set.titration-pump." + setter[0] + ".", r -> setFields(r, setter));
        }
        c.on("cmd.set.titration-pump.channel.manual.dose.", this::tpManualDose);
        c.on("cmd.search.titration-pump.channel.manual.dose.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("channels"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("time", ch.optLong("doseTime"))
                        .put("doseState", ch.optInt("doseState")));
            }
            return Commands.ok().put("channels", out);
        });
        c.on("cmd.set.titration-pump.channel.manual.mix.", r -> {
            JSONObject ch = channel(r, r.json.getString("name"));
            ch.put("mixState", r.json.getInt("state")).put("mixTime", r.json.getLong("time"));
            return Commands.ok();
        });
        c.on("cmd.search.titration-pump.channel.manual.mix.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("channels"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("time", ch.optLong("mixTime"))
                        .put("doseState", ch.optInt("mixState")));
            }
            return Commands.ok().put("channels", out);
        });
        c.on("cmd.search.titration-pump.channel.switch.parms.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("channels"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("nickname", ch.optString("nickname"))
                        .put("dir", ch.optInt("dir")).put("pwm", ch.optInt("pwm", 100))
                        .put("autoModeSwitch", ch.optInt("autoModeSwitchState"))
                        .put("bfSwitch", ch.optInt("bfSwitch")).put("bfTime", ch.optInt("bfTime"))
                        .put("mixSwitch", ch.optInt("mixSwitch")).put("mixPeriod", ch.optInt("mixPeriod"))
                        .put("switchState", ch.optInt("switchState")));
            }
            return Commands.ok().put("detail", new JSONObject().put("parmKey", r.json.optInt("parmKey"))
                    .put("channels", out));
        });

        // remotedp
        c.on("cmd.del.remotedp.self.", this::deleteUnit);
        c.on("cmd.search.remotedp.channel.list.", this::rdChannels);
        c.on("cmd.set.remotedp.channel.nick.", r -> copyFields(r, "nick"));
        c.on("cmd.set.remotedp.channel.switchstate.", r -> copyFields(r, "switchState"));
        c.on("cmd.set.remotedp.channel.cycle.", r -> copyFields(r, "cycleMode", "weekSet"));
        c.on("cmd.set.remotedp.channel.coeff.", r -> {
            for (JSONObject item : items(r.json.getJSONArray("channels"))) {
                if (item.getDouble("coeff") <= 0) {
                    throw new Fail(-2019);
                }
            }
            return copyFields(r, "coeff");
        });
        c.on("cmd.set.remotedp.channel.totalvol.", r -> {
            for (JSONObject item : items(r.json.getJSONArray("channels"))) {
                double vol = item.getDouble("vol");
                if (vol <= 0) {
                    throw new Fail(-2019);
                }
                channel(r, item.getString("name")).put("totalVol", vol).put("remainVol", vol);
            }
            return Commands.ok();
        });
        c.on("cmd.search.remotedp.channel.plangroup.", this::rdGroups);
        c.on("cmd.edit.remotedp.channel.plangroup.", this::rdEditGroup);
        c.on("cmd.search.remotedp.channel.plan.", r -> {
            JSONObject ch = channel(r, r.json.getString("chanName"));
            int group = r.json.getInt("groupIndex");
            JSONArray out = new JSONArray();
            for (JSONObject p : sortedPlans(ch)) {
                if (p.getInt("groupIndex") == group) {
                    out.put(p);
                }
            }
            return Commands.ok().put("detail", new JSONObject().put("plans", out));
        });
        c.on("cmd.add.remotedp.channel.plan.", r -> {
            JSONObject ch = channel(r, r.json.getString("chanName"));
            JSONObject group = group(ch, r.json.getInt("groupIndex"));
            JSONObject plan = checkedPlan(group, r.json.getString("st"), r.json.getDouble("vol"));
            plan.put("id", r.state.nextId());
            ch.getJSONArray("plans").put(plan);
            return Commands.ok().put("id", plan.getInt("id"));
        });
        c.on("cmd.set.remotedp.channel.plan.", r -> {
            JSONObject ch = channel(r, r.json.getString("chanName"));
            JSONObject plan = State.find(ch.optJSONArray("plans"), "id", r.json.getInt("id"));
            if (plan == null) {
                throw new Fail(-4136);
            }
            JSONObject checked = checkedPlan(group(ch, plan.getInt("groupIndex")), r.json.getString("st"),
                    r.json.getDouble("vol"));
            plan.put("st", checked.getString("st")).put("vol", checked.getDouble("vol"));
            return Commands.ok();
        });
        c.on("cmd.del.remotedp.channel.plan.", r -> {
            JSONObject ch = channel(r, r.json.getString("chanName"));
            if (ch.optJSONArray("plans") == null || State.remove(ch.getJSONArray("plans"), "id", r.json.getInt("id")) == 0) {
                throw new Fail(-4136);
            }
            return Commands.ok();
        });
        c.on("cmd.add.remotedp.channel.quickplan.", this::rdQuickPlan);
        c.on("cmd.search.remotedp.channel.manual.dose.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("channels"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("doseState", ch.optInt("doseState"))
                        .put("totalVol", ch.optDouble("manualVol", 0)).put("coeff", ch.optDouble("coeff", 1000)));
            }
            return Commands.ok().put("channels", out);
        });
        c.on("cmd.set.remotedp.channel.manual.dose.", r -> {
            JSONObject ch = channel(r, r.json.getString("name"));
            int state = r.json.getInt("state");
            double vol = r.json.optDouble("vol", 0);
            ch.put("doseState", state);
            if (vol > 0) {
                ch.put("manualVol", vol);
            }
            return Commands.ok();
        });

        // yun-pump
        c.on("cmd.search.yun-pump.channel.self.", this::ypChannels);
        c.on("cmd.search.yun-pump.channel.rtparm.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("chans"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("isModeRun", ch.optInt("isModeRun"))
                        .put("runDir", ch.optInt("dir")).put("runState", ch.optInt("runState"))
                        .put("runSpeed", ch.optDouble("runSpeed", 0)).put("runTimes", ch.optInt("runTimes"))
                        .put("totalTimes", ch.optLong("totalTimes")).put("remainTime", ch.optLong("remainTime", -1))
                        .put("remainVol", ch.optDouble("remainVol", 0)));
            }
            return Commands.ok().put("detail", new JSONObject().put("parmKey", r.json.optInt("parmKey"))
                    .put("chans", out));
        });
        c.on("cmd.set.yun-pump.channel.nickname.", r -> ypCopy(r, "nickname"));
        c.on("cmd.set.yun-pump.channel.dir.", r -> ypCopy(r, "dir"));
        c.on("cmd.set.yun-pump.channel.coeff.", r -> {
            for (JSONObject item : items(r.json.getJSONArray("chans"))) {
                if (item.getDouble("coeff") <= 0) {
                    throw new Fail(-2019);
                }
            }
            return ypCopy(r, "coeff");
        });
        c.on("cmd.set.yun-pump.channel.workmode.", this::ypWorkMode);
        c.on("cmd.set.yun-pump.channel.workparm.", r -> {
            for (JSONObject item : items(r.json.getJSONArray("chans"))) {
                JSONObject ch = channel(r, item.getString("name"));
                int mode = item.getInt("workMode");
                if (mode < 1 || mode > 4) {
                    throw new Fail(-2019);
                }
                JSONObject block = ch.optJSONObject(YP_MODES[mode]) == null ? new JSONObject() : ch.getJSONObject(YP_MODES[mode]);
                JSONObject parm = item.getJSONObject("workParm");
                for (String key : parm.keySet()) {
                    block.put(key, parm.get(key));
                }
                ch.put("workMode", mode).put(YP_MODES[mode], block);
            }
            return Commands.ok();
        });
        c.on("cmd.set.yun-pump.channel.moderun.", r -> {
            JSONObject ch = channel(r, r.json.getString("name"));
            int state = r.json.getInt("state");
            ch.put("isModeRun", state).put("runState", state);
            if (r.json.optInt("isClear") == 1) {
                ch.put("runTimes", 0);
            }
            return Commands.ok();
        });
        c.on("cmd.set.yun-pump.channel.manual.", r -> {
            JSONObject ch = channel(r, r.json.getString("name"));
            int state = r.json.getInt("state");
            if (state == 1 && r.json.getDouble("speed") <= 0) {
                throw new Fail(-2019);
            }
            ch.put("runState", state).put("runSpeed", state == 1 ? r.json.getDouble("speed") : 0);
            if (state == 1) {
                ch.put("totalTimes", ch.optLong("totalTimes") + 1);
            }
            return Commands.ok();
        });
        c.on("cmd.zero.yun-pump.channel.totaltimes.", r -> {
            channel(r, r.json.getString("name")).put("totalTimes", 0);
            return Commands.ok();
        });
        c.on("cmd.search.yun-pump.channel.tubeparm.", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject ch : named(r, r.json.getJSONArray("chans"))) {
                out.put(new JSONObject().put("name", ch.getString("name")).put("nick", ch.optString("nickname"))
                        .put("workHours", ch.optLong("workHours")).put("life", ch.optLong("life")));
            }
            return Commands.ok().put("chans", out);
        });
        c.on("cmd.set.yun-pump.channel.tube.life.", r -> {
            long life = r.json.getLong("life");
            if (life <= 0) {
                throw new Fail(-2019);
            }
            channel(r, r.json.getString("name")).put("life", life);
            return Commands.ok();
        });
        c.on("cmd.zero.yun-pump.channel.tube.workhours.", r -> {
            channel(r, r.json.getString("name")).put("workHours", 0);
            return Commands.ok();
        });
        c.on("cmd.set.yun-pump.nickname.", r -> {
            JSONObject unit = r.json.getJSONObject("unit");
            r.unit(unit.getString("name")).put("nickname", unit.getString("nickname"));
            return Commands.ok();
        });
        c.on("cmd.search.yun-pump.version.", r -> version(r.unit(r.json.getString("name"))));
        c.on("cmd.update.yun-pump.version.", this::updateVersion);
        c.on("cmd.del.yun-pump.self.", this::deleteUnit);
    }

    // ---- shared ----

    private static List<JSONObject> items(JSONArray array) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** The channel (of any pump of the request's controller) with this name. */
    private static JSONObject channel(Req r, String name) throws Fail {
        int dash = name.lastIndexOf('-');
        JSONObject unit = State.find(r.controller().optJSONArray("units"), "name", dash < 0 ? name : name.substring(0, dash));
        JSONObject ch = unit == null ? null : State.find(unit.optJSONArray("channels"), "name", name);
        if (ch == null && unit != null) {
            ch = State.find(unit.optJSONArray("chans"), "name", name);
        }
        if (ch == null) {
            throw new Fail(-4136);
        }
        return ch;
    }

    /** The channels named by the request's list ([{name}]), in its order. */
    private static List<JSONObject> named(Req r, JSONArray asked) throws Fail {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject item : items(asked)) {
            list.add(channel(r, item.getString("name")));
        }
        return list;
    }

    /** The unit's channels ("channels" or "chans"), or only the one named chanName when it is given. */
    private static JSONArray unitChannels(JSONObject unit, String chanName) throws Fail {
        JSONArray all = unit.has("chans") ? unit.getJSONArray("chans") : unit.optJSONArray("channels");
        if (all == null) {
            all = new JSONArray();
        }
        if (chanName == null || chanName.isEmpty()) {
            return all;
        }
        JSONObject ch = State.find(all, "name", chanName);
        if (ch == null) {
            throw new Fail(-4136);
        }
        return new JSONArray().put(ch);
    }

    /** Copies the listed fields of each item of "channels" onto its channel. */
    private static JSONObject copyFields(Req r, String... keys) throws Exception {
        for (JSONObject item : items(r.json.getJSONArray("channels"))) {
            JSONObject ch = channel(r, item.getString("name"));
            for (String key : keys) {
                if (item.has(key)) {
                    ch.put(key, item.get(key));
                }
            }
        }
        return Commands.ok();
    }

    private static JSONObject version(JSONObject unit) {
        return Commands.ok().put("hwVer", unit.optString("hwVer", "1.0.0")).put("sVer", unit.optString("sVer", "1.0.0"))
                .put("cVer", unit.optString("cVer", "1.0.0")).put("info", unit.optString("info", ""));
    }

    /** Takes the unit to the asked software version. */
    private JSONObject updateVersion(Req r) throws Exception {
        JSONObject unit = r.unit(r.json.getString("name"));
        String sVer = r.json.getString("sVer");
        if (sVer.isEmpty()) {
            throw new Fail(-2019);
        }
        unit.put("cVer", sVer);
        return Commands.ok().put("cVer", sVer);
    }

    /** Removes a pump, unless a scene of the controller still uses it (-2043 with those scenes). */
    private JSONObject deleteUnit(Req r) throws Exception {
        String name = r.json.getString("name");
        r.unit(name);
        JSONArray scenes = r.controller().optJSONArray("scenes");
        Fail inUse = new Fail(-2043);
        JSONArray using = new JSONArray();
        for (int i = 0; scenes != null && i < scenes.length(); i++) {
            JSONObject scene = scenes.getJSONObject(i);
            if (scene.toString().contains("\"" + name)) {
                using.put(new JSONObject().put("id", scene.optInt("id")).put("nick", scene.optString("nick", scene.optString("name"))));
            }
        }
        if (using.length() > 0) {
            inUse.extra.put("scenes", using);
            throw inUse;
        }
        State.remove(r.controller().getJSONArray("units"), "name", name);
        return Commands.ok();
    }

    // ---- titration-pump ----

    /** A titration-pump channel with every field the screens read. */
    private static JSONObject tpChannel(JSONObject ch) {
        JSONArray tenMl = ch.optJSONArray("controlQuantity10mlTime");
        if (tenMl == null) {
            tenMl = new JSONArray();
            for (int i = 0; i < 3; i++) {
                tenMl.put(new JSONObject().put("index", i).put("time", i < 2 ? 1000 : 6000));
            }
        }
        return new JSONObject().put("id", ch.optInt("id")).put("name", ch.getString("name"))
                .put("nickname", ch.optString("nickname")).put("switchState", ch.optInt("switchState"))
                .put("rotation", ch.optInt("dir")).put("autoModeSwitchState", ch.optInt("autoModeSwitchState"))
                .put("isUseCustom", ch.optInt("isUseCustom")).put("workMode", ch.optInt("workMode", 1))
                .put("weekWorkMode", ch.optString("weekWorkMode", "1 1 1 1 1 1 1"))
                .put("dayValue", ch.optDouble("dayValue", 0)).put("loopTimes", ch.optInt("workTimes", ch.optInt("loopTimes", 1)))
                .put("startTime", ch.optString("startTime", "08:00:00")).put("closeTime", ch.optString("closeTime", "20:00:00"))
                .put("manualFluid", ch.optDouble("manualFluid", 0)).put("volume", ch.optDouble("volume", 0))
                .put("surplusVolume", ch.optDouble("surplusVolume", ch.optDouble("volume", 0)))
                .put("controlQuantity", ch.optInt("controlQuantity")).put("preventChemTime", ch.optInt("preventChemTime"))
                .put("createTime", ch.optString("createTime", "2024-01-01 00:00:00"))
                .put("controlQuantityPwm", new JSONArray().put(new JSONObject().put("index", 0).put("pwm", ch.optInt("pwm", 100))))
                .put("controlQuantity10mlTime", tenMl)
                .put("customParams", ch.optJSONArray("customParams") == null ? new JSONArray() : ch.getJSONArray("customParams"));
    }

    private JSONObject tpChannels(Req r) throws Exception {
        JSONObject unit = r.unit(r.json.getString("titrationPumpName"));
        JSONArray out = new JSONArray();
        for (JSONObject ch : items(unitChannels(unit, r.json.optString("channelName")))) {
            out.put(tpChannel(ch));
        }
        return Commands.ok().put("detail", new JSONObject().put("userID", r.user).put("parmKey", r.json.optInt("parmKey"))
                .put("resKey", r.json.optInt("resKey")).put("totalCount", out.length()).put("titrationPumpChannels", out));
    }

    /** One of the setters of TP_SETTERS: each item of "channels" names a channel and brings the fields. */
    private static JSONObject setFields(Req r, String[] setter) throws Exception {
        for (JSONObject item : items(r.json.getJSONArray("channels"))) {
            JSONObject ch = channel(r, item.getString("name"));
            for (int i = 1; i < setter.length; i++) {
                Object value = item.get(setter[i]);
                if ("dayValue".equals(setter[i]) && item.getDouble(setter[i]) < 0
                        || "volume".equals(setter[i]) && item.getDouble(setter[i]) <= 0) {
                    throw new Fail(-2019);
                }
                ch.put(setter[i], value);
            }
            if ("volume".equals(setter[1]) && ch.optDouble("surplusVolume", 0) > item.getDouble("volume")) {
                ch.put("surplusVolume", item.getDouble("volume"));
            }
        }
        return Commands.ok();
    }

    /**
     * A manual dose: {name, vol} sets the amount that the switch state then runs (0 or less:
     * -2019), {name, time} runs for a time (calibration), {name, state, time} starts or stops (demo
     * pumps).
     */
    private JSONObject tpManualDose(Req r) throws Exception {
        JSONObject ch = channel(r, r.json.getString("name"));
        if (r.json.has("vol")) {
            double vol = r.json.getDouble("vol");
            if (vol <= 0) {
                throw new Fail(-2019);
            }
            ch.put("manualFluid", vol);
        } else {
            int state = r.json.optInt("state", 1);
            ch.put("doseState", state).put("doseTime", state == 1 ? r.json.getLong("time") : 0);
        }
        return Commands.ok();
    }

    // ---- remotedp ----

    private static List<JSONObject> sortedPlans(JSONObject ch) {
        if (ch.optJSONArray("plans") == null) {
            ch.put("plans", new JSONArray());
        }
        List<JSONObject> plans = items(ch.getJSONArray("plans"));
        plans.sort((a, b) -> a.getString("st").compareTo(b.getString("st")));
        return plans;
    }

    private static double dayVol(JSONObject ch) {
        double sum = 0;
        for (JSONObject p : sortedPlans(ch)) {
            sum += p.getDouble("vol");
        }
        return sum;
    }

    private JSONObject rdChannels(Req r) throws Exception {
        JSONObject unit = r.unit(r.json.getString("unitName"));
        JSONArray out = new JSONArray();
        for (JSONObject ch : items(unitChannels(unit, r.json.optString("chanName")))) {
            out.put(new JSONObject().put("name", ch.getString("name")).put("id", ch.optInt("id"))
                    .put("nick", ch.optString("nick", ch.optString("nickname"))).put("coeff", ch.optDouble("coeff", 1000))
                    .put("switchState", ch.optInt("switchState")).put("dayVol", dayVol(ch))
                    .put("totalVol", ch.optDouble("totalVol", 0)).put("remainVol", ch.optDouble("remainVol", 0))
                    .put("cycleMode", ch.optInt("cycleMode", 254)).put("weekSet", ch.optString("weekSet", "1 1 1 1 1 1 1"))
                    .put("startDate", ch.optString("startDate", "2024-01-01")));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("channels", out));
    }

    private static JSONObject group(JSONObject ch, int index) throws Fail {
        JSONObject group = State.find(ch.optJSONArray("groups"), "index", index);
        if (group == null) {
            throw new Fail(-4136);
        }
        return group;
    }

    /** A plan {st, vol} checked against its group: the time within st..et, the amount above 0. */
    private static JSONObject checkedPlan(JSONObject group, String st, double vol) throws Fail {
        if (vol <= 0 || st.length() != 8 || st.compareTo(group.getString("st")) < 0 || st.compareTo(group.getString("et")) > 0) {
            throw new Fail(-2019);
        }
        return new JSONObject().put("groupIndex", group.getInt("index")).put("st", st).put("vol", vol);
    }

    private JSONObject rdGroups(Req r) throws Exception {
        JSONObject ch = channel(r, r.json.getString("chanName"));
        JSONArray out = new JSONArray();
        JSONArray groups = ch.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            int count = 0;
            double vol = 0;
            for (JSONObject p : sortedPlans(ch)) {
                if (p.getInt("groupIndex") == g.getInt("index")) {
                    count++;
                    vol += p.getDouble("vol");
                }
            }
            out.put(new JSONObject().put("index", g.getInt("index")).put("name", g.getString("name"))
                    .put("st", g.getString("st")).put("et", g.getString("et")).put("count", count).put("vol", vol));
        }
        return Commands.ok().put("detail", new JSONObject().put("groups", out));
    }

    /** Adds (flag 0), changes (1) or removes (2, with its plans) a plan group of a channel. */
    private JSONObject rdEditGroup(Req r) throws Exception {
        for (JSONObject item : items(r.json.getJSONArray("channels"))) {
            JSONObject ch = channel(r, item.getString("name"));
            if (ch.optJSONArray("groups") == null) {
                ch.put("groups", new JSONArray());
            }
            JSONArray groups = ch.getJSONArray("groups");
            int flag = item.getInt("flag");
            int index = item.getInt("gindex");
            if (flag == 2) {
                group(ch, index);
                sortedPlans(ch);
                State.remove(groups, "index", index);
                State.remove(ch.getJSONArray("plans"), "groupIndex", index);
                continue;
            }
            String st = item.getString("st");
            String et = item.getString("et");
            if (st.compareTo(et) >= 0 || item.getString("gname").isEmpty()) {
                throw new Fail(-2019);
            }
            JSONObject g = flag == 1 ? group(ch, index) : new JSONObject();
            if (flag == 0) {
                if (State.find(groups, "index", index) != null) {
                    throw new Fail(-2019);
                }
                g.put("index", index);
                groups.put(g);
            }
            g.put("name", item.getString("gname")).put("st", st).put("et", et);
        }
        return Commands.ok();
    }

    /** Replaces a group's plans with "times" plans spread evenly over it, sharing "vol". */
    private JSONObject rdQuickPlan(Req r) throws Exception {
        JSONObject ch = channel(r, r.json.getString("chanName"));
        JSONObject group = group(ch, r.json.getInt("groupIndex"));
        int times = r.json.getInt("times");
        double vol = r.json.getDouble("vol");
        if (times < 1 || vol <= 0) {
            throw new Fail(-2019);
        }
        int start = seconds(group.getString("st"));
        int span = seconds(group.getString("et")) - start;
        sortedPlans(ch);
        State.remove(ch.getJSONArray("plans"), "groupIndex", group.getInt("index"));
        for (int i = 0; i < times; i++) {
            int at = start + span * i / times;
            ch.getJSONArray("plans").put(new JSONObject().put("id", r.state.nextId()).put("groupIndex", group.getInt("index"))
                    .put("st", String.format("%02d:%02d:00", at / 3600, at / 60 % 60))
                    .put("vol", Math.round(vol / times * 100) / 100.0));
        }
        return Commands.ok();
    }

    private static int seconds(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
    }

    // ---- yun-pump ----

    /** A yun-pump channel as Sp04PumpModel reads it (the mode blocks it has). */
    private static JSONObject ypChannel(JSONObject ch) {
        JSONObject out = new JSONObject().put("name", ch.getString("name")).put("nickname", ch.optString("nickname"))
                .put("workMode", ch.optInt("workMode", 1)).put("dir", ch.optInt("dir")).put("coeff", ch.optDouble("coeff", 1))
                .put("isModeRun", ch.optInt("isModeRun")).put("runState", ch.optInt("runState"))
                .put("totalTimes", ch.optLong("totalTimes"));
        for (int mode = 1; mode <= 4; mode++) {
            if (ch.has(YP_MODES[mode])) {
                out.put(YP_MODES[mode], ch.getJSONObject(YP_MODES[mode]));
            }
        }
        return out;
    }

    private JSONObject ypChannels(Req r) throws Exception {
        JSONObject unit = r.unit(r.json.getString("unitName"));
        JSONArray out = new JSONArray();
        for (JSONObject ch : items(unitChannels(unit, r.json.optString("chanName")))) {
            out.put(ypChannel(ch));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("chans", out));
    }

    /** Copies one field of each item of "chans" onto its channel. */
    private static JSONObject ypCopy(Req r, String key) throws Exception {
        for (JSONObject item : items(r.json.getJSONArray("chans"))) {
            JSONObject ch = channel(r, item.getString("name"));
            if (item.get(key) instanceof String && item.getString(key).trim().isEmpty()) {
                throw new Fail(-2019);
            }
            ch.put(key, item.get(key));
        }
        return Commands.ok();
    }

    /**
     * Switches a channel's work mode; the reply brings the parameters of that mode
     * (chans[{name, &lt;mode&gt;: {...}}]), a default block when the channel has none yet.
     */
    private JSONObject ypWorkMode(Req r) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject item : items(r.json.getJSONArray("chans"))) {
            JSONObject ch = channel(r, item.getString("name"));
            int mode = item.getInt("workMode");
            if (mode < 1 || mode > 4) {
                throw new Fail(-2019);
            }
            if (!ch.has(YP_MODES[mode])) {
                JSONObject block = new JSONObject().put("speedMode", 0).put("speed", 120.0).put("parmKey", 0);
                if (mode == 1 || mode == 2) {
                    block.put("runTime", 60).put("runVol", 10.0);
                }
                if (mode == 2) {
                    block.put("condsMode", 0).put("actMode", 0).put("rpttime", 0).put("detail", new JSONArray());
                }
                if (mode == 3) {
                    block.put("runTime", 60).put("stopTime", 60).put("cycles", 1);
                }
                if (mode == 4) {
                    block.put("runVol", 10.0).put("stopTime", 60).put("cycles", 1);
                }
                ch.put(YP_MODES[mode], block);
            }
            ch.put("workMode", mode).put("isModeRun", 0).put("runState", 0);
            out.put(new JSONObject().put("name", ch.getString("name")).put(YP_MODES[mode], ch.getJSONObject(YP_MODES[mode])));
        }
        return Commands.ok().put("chans", out);
    }
}
