/*
 * Answers the controller's unit commands by registering one handler per command prefix with
 * Commands, each reading the request's JSON and the shared state reached through Req. Handlers
 * find their unit with unit() or their channel with chan(); both fill in missing default fields
 * before the handler reads them. A handler then validates the asked values, writes them straight
 * into the stored unit, channel or plan objects, and replies with Commands.ok(), or throws Fail
 * with an error code and leaves the state unchanged. Plan commands first check each plan with
 * checkPlan and then the whole list with checkPlanList, and only then store the list.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The commands of the voltage unit (VCM, deviceType 10), the multiple switch and vivarium units
 * (deviceType 2; a name starting with "7" is a vivarium), the Maxspect light (deviceType 3) and the
 * water changer (AWC, deviceType 8), and the sensor list the switch conditions are picked from.
 *
 * <p>State (seed.json, in the controller's units): every unit has hwVer, sVer (the newest firmware
 * the cloud holds for it) and cVer (what runs on it); an update asks for exactly hwVer and sVer and
 * makes cVer that version. A unit that scenes (the controller's autos) use cannot be deleted: the
 * reply is -2043 with those scenes.
 * <ul>
 * <li>VCM: feedParm{feedSwitch, feedChanSwitch (bit i = channel i), feedPlans[{s, e}]},
 * channels[{id, deviceID, name, nickname, switchState, minInt, maxInt, workMode 1 manual / 2 plan,
 * manualMode{Int}, planMode{idleInt}, plans[{id, s, e, type 1 cycle / 2 ramp, cycleParm{i1, t1 ..
 * i4, t4} | rampParm{si, ei}}]}]; the devices a channel may drive are vcmDevices[{id, name, minInt,
 * maxInt}] at the top of the state.</li>
 * <li>Multiple switch: channels[{name, nickname, type 1 220 V / 3 DC 12 V, switchState, liveState,
 * workMode 1 sensor / 2 plan / 3 cycle, cycleDays, cycleStart, sensorMode{combinationMode, action,
 * keeptime, timeout, rpttime, detail[{name, conditionMode, pri, low, high, type}]}, plans[{id, s, e,
 * c}]}]; a vivarium also has its own sensors[].</li>
 * <li>Maxspect light: elamp{runmode 1 manual / 2 auto, manual{mainlamp "a b c d e", atmode, atrgb
 * "r g b"}, auto[{index, hr, min, mainlamp, atmode, atrgb}], demo{...}}, mmcsver, mmchver,
 * te{sver, hver}; the gateways (MMC) the controller sees are mmcs[{ip, mac, ver}] on the
 * controller.</li>
 * <li>AWC: workMode 0 manual / 1 auto, cycleDays, cycleStart, freshDelay, freshTimeout, saltDelay,
 * saltTimeout, live{unitState, saltOut, saltIn, freshIn, levelHigh, levelLow, levelIn, levelOut},
 * pumps[3] (0 stop, 1 run), plans[{id, s, e}].</li>
 * </ul>
 * Times are "HH:mm:ss"; a plan must start before it ends and may not overlap another plan of the
 * same channel or unit. Values the device would refuse get -2019, unknown names -4136.
 */
public class PowerPart implements Commands.Part {

    /** The device refuses a parameter (a time out of range, overlapping plans, too many plans). */
    static final int BAD_PARAMETER = -2019;
    /** The unit is used by scenes: the reply lists them. */
    static final int USED_BY_SCENES = -2043;
    static final int MAX_PLANS = 24;

    @Override
    public void register(Commands c) {
        // voltage unit
        c.on("cmd.search.vcm.channel.self.", this::vcmChannels);
        c.on("cmd.search.vcm.support.device.", this::vcmDevices);
        c.on("cmd.set.vcm.channel.switch.state.", r -> setChans(r, "switchState"));
        c.on("cmd.set.vcm.channel.nickname.", r -> setChans(r, "nickname"));
        c.on("cmd.set.vcm.channel.intensity.range.", this::vcmRange);
        c.on("cmd.set.vcm.channel.workmode.", this::vcmWorkMode);
        c.on("cmd.set.vcm.channel.workparm.", this::vcmWorkParm);
        c.on("cmd.search.vcm.channel.plan.", r -> Commands.ok().put("detail", plansDetail(chan(r, r.json.getString("chanName")))));
        c.on("cmd.add.vcm.channel.plan.", r -> addPlans(r, chan(r, r.json.getString("chanName")), true, true));
        c.on("cmd.set.vcm.channel.plan.", r -> setPlans(r, chan(r, r.json.getString("chanName")), true, true));
        c.on("cmd.del.vcm.channel.plan.", r -> delPlans(r, chan(r, r.json.getString("chanName"))));
        c.on("cmd.copy.vcm.channel.plan.", this::vcmCopy);
        c.on("cmd.search.vcm.self.", this::vcmUnit);
        c.on("cmd.set.vcm.feed.parm.", this::vcmFeed);
        c.on("cmd.search.vcm.version.", this::version);
        c.on("cmd.update.vcm.version.", this::update);
        c.on("cmd.set.vcm.nickname.", r -> nickname(r, r.json.getJSONObject("unit")));
        c.on("cmd.del.vcm.self.", this::delete);
        // multiple switch and vivarium
        c.on("cmd.search.mutil-switch.channel.self.", this::switchChannels);
        c.on("cmd.search.mutil-switch.channel.live.", this::switchLive);
        c.on("cmd.set.mutil-switch.channel.manual.", this::switchManual);
        c.on("cmd.set.mutil-switch.channel.nickname.", r -> setChannels(r, "nickname"));
        c.on("cmd.set.mutil-switch.channel.switch.state.", r -> setChannels(r, "switchState"));
        c.on("cmd.set.mutil-switch.channel.workmode.", this::switchWorkMode);
        c.on("cmd.set.mutil-switch.channel.cycle.days.", this::switchCycleDays);
        c.on("cmd.set.mutil-switch.channel.sensor-workmode-para.", this::switchSensorMode);
        c.on("cmd.search.mutil-switch.channel.plan.", r -> Commands.ok().put("detail", plansDetail(chan(r, r.json.getString("chanName")))));
        c.on("cmd.add.mutil-switch.channel.plan.", r -> addPlans(r, chan(r, r.json.getString("chanName")), false, false));
        c.on("cmd.set.mutil-switch.channel.plan.", r -> setPlans(r, chan(r, r.json.getString("chanName")), false, false));
        c.on("cmd.del.mutil-switch.channel.plan.", r -> delPlans(r, chan(r, r.json.getString("chanName"))));
        c.on("cmd.search.mutil-switch.version.", this::version);
        c.on("cmd.update.mutil-switch.version.", this::update);
        c.on("cmd.set.mutil-switch.nickname.", r -> nickname(r, r.json.getJSONObject("mutilPowerSwitch")));
        c.on("cmd.del.mutil-switch.self.", this::delete);
        c.on("cmd.search.vivarium.version.", this::version);
        c.on("cmd.update.vivarium.version.", this::update);
        c.on("cmd.set.vivarium.nickname.", r -> nickname(r, r.json.getJSONObject("unit")));
        c.on("cmd.del.vivarium.self.", this::delete);
        c.on("cmd.search.sensor.list.", this::sensorList);
        // Maxspect light
        c.on("cmd.search.maxspect.elamp.runinfo.", this::lightRunInfo);
        c.on("cmd.set.maxspect.elamp.runmode.", this::lightRunMode);
        c.on("cmd.set.maxspect.elamp.mainmanual.", this::lightMainManual);
        c.on("cmd.set.maxspect.elamp.atmanual.", this::lightAmbientManual);
        c.on("cmd.add.maxspect.elamp.auto.", r -> lightAuto(r, "add"));
        c.on("cmd.set.maxspect.elamp.auto.", r -> lightAuto(r, "set"));
        c.on("cmd.del.maxspect.elamp.auto.", r -> lightAuto(r, "del"));
        c.on("cmd.clear.maxspect.elamp.auto.", r -> lightAuto(r, "clear"));
        c.on("cmd.set.maxspect.elamp.autodemo.", this::lightDemo);
        c.on("cmd.exit.maxspect.elamp.autodemo.", r -> {
            elamp(unit(r, r.json.getString("name"))).remove("demo");
            return Commands.ok();
        });
        c.on("cmd.search.maxspect.te.info.", this::lightInfo);
        c.on("cmd.search.maxspect.mmc.", this::lightGateways);
        c.on("cmd.set.light.nickname.", r -> nickname(r, r.json.getJSONObject("light")));
        c.on("cmd.del.light.self.", this::delete);
        // water changer
        c.on("cmd.search.awc.self.", this::awcUnit);
        c.on("cmd.search.awc.liveparms.", this::awcLive);
        c.on("cmd.set.awc.workparms.", this::awcWorkParms);
        c.on("cmd.set.awc.pump.manual.", this::awcPumps);
        c.on("cmd.search.awc.plan.", r -> Commands.ok().put("detail", plansDetail(unit(r, r.json.getString("unitName")))));
        c.on("cmd.add.awc.plan.", r -> addPlans(r, unit(r, r.json.getString("unitName")), false, true));
        c.on("cmd.set.awc.plan.", r -> setPlans(r, unit(r, r.json.getString("unitName")), false, true));
        c.on("cmd.del.awc.plan.", r -> delPlans(r, unit(r, r.json.getString("unitName"))));
        c.on("cmd.search.awc.version.", this::version);
        c.on("cmd.update.awc.version.", this::update);
        c.on("cmd.set.awc.nickname.", r -> nickname(r, r.json.getJSONObject("unit")));
        c.on("cmd.del.awc.self.", this::delete);
    }

    // ------------------------------------------------------------------ shared

    /** Seconds since midnight of "H:m[:s]", or -1 when it is no time of day. */
    static int secs(String time) {
        String[] p = time.trim().split(":");
        if (p.length < 2 || p.length > 3) {
            return -1;
        }
        try {
            int h = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            int s = p.length == 3 ? Integer.parseInt(p[2]) : 0;
            if (h < 0 || h > 23 || m < 0 || m > 59 || s < 0 || s > 59) {
                return -1;
            }
            return h * 3600 + m * 60 + s;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String hms(int secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static int nowSecs() {
        return secs(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    /**
     * A unit of the request's controller, with the factory settings filled in that a unit added
     * from the catalogue (which knows only its name and channels) does not have yet.
     */
    static JSONObject unit(Req r, String name) throws Fail {
        JSONObject unit = r.unit(name);
        defaults(unit);
        return unit;
    }

    static void defaults(JSONObject unit) {
        JSONArray chans = array(unit, "channels");
        switch (unit.optInt("deviceType")) {
            case 10:
                if (!unit.has("feedParm")) {
                    unit.put("feedParm", new JSONObject().put("feedSwitch", 0).put("feedChanSwitch", 0).put("feedPlans", new JSONArray()));
                }
                for (int i = 0; i < chans.length(); i++) {
                    JSONObject ch = chans.getJSONObject(i);
                    ch.put("deviceID", ch.optInt("deviceID")).put("nickname", ch.optString("nickname", "K" + (i + 1)))
                            .put("switchState", ch.optInt("switchState", 1)).put("minInt", ch.optInt("minInt", 0))
                            .put("maxInt", ch.optInt("maxInt", 100)).put("workMode", ch.optInt("workMode") == 2 ? 2 : 1);
                    if (!ch.has("manualMode")) {
                        ch.put("manualMode", new JSONObject().put("Int", 0));
                    }
                    if (!ch.has("planMode")) {
                        ch.put("planMode", new JSONObject().put("idleInt", 0));
                    }
                }
                break;
            case 2:
                for (int i = 0; i < chans.length(); i++) {
                    JSONObject ch = chans.getJSONObject(i);
                    ch.put("nickname", ch.optString("nickname", "K" + (i + 1))).put("type", ch.optInt("type", 1))
                            .put("switchState", ch.optInt("switchState", 1)).put("liveState", ch.optInt("liveState"))
                            .put("workMode", ch.optInt("workMode")).put("cycleDays", ch.optInt("cycleDays", 1))
                            .put("cycleStart", ch.optString("cycleStart", today()));
                }
                break;
            case 3:
                if (!unit.has("elamp")) {
                    unit.put("elamp", new JSONObject().put("runmode", 1).put("auto", new JSONArray()).put("manual",
                            new JSONObject().put("mainlamp", "0 0 0 0 0").put("atmode", 0).put("atrgb", "0 0 0")));
                }
                unit.put("mmcsver", unit.optString("mmcsver", "1.0.0")).put("mmchver", unit.optString("mmchver", "1.0"));
                if (!unit.has("te")) {
                    unit.put("te", new JSONObject().put("sver", unit.optString("cVer", "1.0.0")).put("hver", unit.optString("hwVer", "1.0")));
                }
                break;
            case 8:
                unit.put("workMode", unit.optInt("workMode")).put("cycleDays", unit.optInt("cycleDays", 1))
                        .put("cycleStart", unit.optString("cycleStart", today())).put("freshDelay", unit.optInt("freshDelay", 10))
                        .put("freshTimeout", unit.optInt("freshTimeout", 300)).put("saltDelay", unit.optInt("saltDelay", 10))
                        .put("saltTimeout", unit.optInt("saltTimeout", 300));
                if (!unit.has("pumps")) {
                    unit.put("pumps", new JSONArray().put(0).put(0).put(0));
                }
                if (!unit.has("live")) {
                    unit.put("live", new JSONObject().put("unitState", 1).put("levelHigh", 0).put("levelLow", 0)
                            .put("levelIn", 0).put("levelOut", 0));
                }
                break;
            default:
                break;
        }
    }

    /** The channel with this name among the units of the request's controller. */
    static JSONObject chan(Req r, String name) throws Fail {
        JSONArray units = r.controller().optJSONArray("units");
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject found = State.find(units.getJSONObject(i).optJSONArray("channels"), "name", name);
            if (found != null) {
                defaults(units.getJSONObject(i));
                return found;
            }
        }
        throw new Fail(-4136);
    }

    /** A key of a unit or channel that holds an array, made when it is missing. */
    static JSONArray array(JSONObject o, String key) {
        if (!o.has(key)) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    /** detail{totalCount, plans} of a channel or unit. */
    static JSONObject plansDetail(JSONObject owner) {
        JSONArray plans = array(owner, "plans");
        return new JSONObject().put("totalCount", plans.length()).put("plans", plans);
    }

    /**
     * Checks a plan and stores s and e as "HH:mm:ss". VCM plans (vcm) also need type 1 with
     * cycleParm (strengths 0..100, times of at least 1 s) or type 2 with rampParm (0..100).
     */
    static void checkPlan(JSONObject plan, boolean vcm) throws Fail {
        int s = secs(plan.getString("s"));
        int e = secs(plan.getString("e"));
        if (s < 0 || e < 0 || s >= e) {
            throw new Fail(BAD_PARAMETER);
        }
        plan.put("s", hms(s)).put("e", hms(e));
        if (!vcm) {
            return;
        }
        if (plan.getInt("type") == 1) {
            JSONObject p = plan.getJSONObject("cycleParm");
            for (int i = 1; i <= 4; i++) {
                if (!percent(p.getInt("i" + i)) || p.getLong("t" + i) < 1) {
                    throw new Fail(BAD_PARAMETER);
                }
            }
            plan.remove("rampParm");
        } else if (plan.getInt("type") == 2) {
            JSONObject p = plan.getJSONObject("rampParm");
            if (!percent(p.getInt("si")) || !percent(p.getInt("ei"))) {
                throw new Fail(BAD_PARAMETER);
            }
            plan.remove("cycleParm");
        } else {
            throw new Fail(BAD_PARAMETER);
        }
    }

    static boolean percent(int v) {
        return v >= 0 && v <= 100;
    }

    /** Refuses more than MAX_PLANS plans, or (when they have no weekdays) two that overlap. */
    static void checkPlanList(JSONArray plans, boolean noOverlap) throws Fail {
        if (plans.length() > MAX_PLANS) {
            throw new Fail(BAD_PARAMETER);
        }
        for (int i = 0; noOverlap && i < plans.length(); i++) {
            for (int j = i + 1; j < plans.length(); j++) {
                JSONObject a = plans.getJSONObject(i);
                JSONObject b = plans.getJSONObject(j);
                if (secs(a.getString("s")) < secs(b.getString("e")) && secs(b.getString("s")) < secs(a.getString("e"))) {
                    throw new Fail(BAD_PARAMETER);
                }
            }
        }
    }

    /**
     * add: {plans, isClear (1: the plans replace all)}; each new plan gets an id. vcm: the plans
     * have a type and its parameters; noOverlap: they have no weekdays, so may not overlap.
     */
    private JSONObject addPlans(Req r, JSONObject owner, boolean vcm, boolean noOverlap) throws Fail {
        JSONArray plans = new JSONArray();
        JSONArray old = array(owner, "plans");
        if (r.json.optInt("isClear") != 1) {
            for (int i = 0; i < old.length(); i++) {
                plans.put(old.get(i));
            }
        }
        JSONArray added = r.json.getJSONArray("plans");
        for (int i = 0; i < added.length(); i++) {
            JSONObject plan = new JSONObject(added.getJSONObject(i).toString());
            checkPlan(plan, vcm);
            plans.put(plan.put("id", r.state.nextId()));
        }
        checkPlanList(plans, noOverlap);
        owner.put("plans", plans);
        return Commands.ok();
    }

    /** set: each plan {id, ...} replaces the stored plan with that id. */
    private JSONObject setPlans(Req r, JSONObject owner, boolean vcm, boolean noOverlap) throws Fail {
        JSONArray plans = new JSONArray(array(owner, "plans").toString());
        JSONArray changed = r.json.getJSONArray("plans");
        for (int i = 0; i < changed.length(); i++) {
            JSONObject plan = new JSONObject(changed.getJSONObject(i).toString());
            checkPlan(plan, vcm);
            boolean found = false;
            for (int j = 0; j < plans.length(); j++) {
                if (plans.getJSONObject(j).getInt("id") == plan.getInt("id")) {
                    plans.put(j, plan);
                    found = true;
                }
            }
            if (!found) {
                throw new Fail(-4136);
            }
        }
        checkPlanList(plans, noOverlap);
        owner.put("plans", plans);
        return Commands.ok();
    }

    private JSONObject delPlans(Req r, JSONObject owner) throws Fail {
        JSONArray gone = r.json.getJSONArray("plans");
        for (int i = 0; i < gone.length(); i++) {
            if (State.remove(array(owner, "plans"), "id", gone.getJSONObject(i).getInt("id")) == 0) {
                throw new Fail(-4136);
            }
        }
        return Commands.ok();
    }

    /** Top-level sVer (newest), cVer (running), hwVer and info of a unit. */
    private JSONObject version(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        return Commands.ok().put("userID", r.user).put("sVer", unit.getString("sVer")).put("cVer", unit.getString("cVer"))
                .put("hwVer", unit.getString("hwVer")).put("info", unit.optString("verInfo", "Firmware " + unit.getString("sVer")));
    }

    /** Updates a unit to the newest firmware, which the request must name with the unit's hardware. */
    private JSONObject update(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        if (!unit.getString("hwVer").equals(r.json.getString("hwVer")) || !unit.getString("sVer").equals(r.json.getString("sVer"))) {
            throw new Fail(-4140);
        }
        unit.put("cVer", unit.getString("sVer"));
        return Commands.ok();
    }

    /** {name, nickname} of a unit. */
    private JSONObject nickname(Req r, JSONObject asked) throws Fail {
        String nickname = asked.getString("nickname").trim();
        if (nickname.isEmpty()) {
            throw new Fail(-4141);
        }
        unit(r, asked.getString("name")).put("nickname", nickname);
        return Commands.ok();
    }

    /**
     * Takes a unit off the controller, unless scenes (the controller's autos) use it or its
     * channels or sensors: then -2043 with scenes[{id, nick}].
     */
    private JSONObject delete(Req r) throws Fail {
        String name = r.json.getString("name");
        unit(r, name);
        JSONArray scenes = new JSONArray();
        JSONArray autos = r.controller().optJSONArray("autos");
        for (int i = 0; autos != null && i < autos.length(); i++) {
            JSONObject auto = autos.getJSONObject(i);
            for (String list : new String[] {"conds", "acts"}) {
                JSONArray items = auto.optJSONArray(list);
                boolean used = false;
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject set = items.getJSONObject(j).optJSONObject("set");
                    used |= set != null && (name.equals(set.optString("unitName"))
                            || set.optString("chanName").startsWith(name + "-") || set.optString("name").startsWith(name + "-"));
                }
                if (used && State.find(scenes, "id", auto.getInt("id")) == null) {
                    scenes.put(new JSONObject().put("id", auto.getInt("id")).put("nick", auto.optString("name")));
                }
            }
        }
        if (scenes.length() > 0) {
            Fail f = new Fail(USED_BY_SCENES);
            f.extra.put("scenes", scenes);
            throw f;
        }
        State.remove(r.controller().getJSONArray("units"), "name", name);
        return Commands.ok();
    }

    // ------------------------------------------------------------------ voltage unit

    /** Channels (chanName "": all) with the plan running at the request's time. */
    private JSONObject vcmChannels(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("unitName"));
        String chanName = r.json.optString("chanName");
        int time = secs(r.json.optString("time", hms(nowSecs())));
        JSONObject feed = unit.optJSONObject("feedParm");
        boolean feeding = false;
        for (int i = 0; feed != null && feed.optInt("feedSwitch") == 1 && i < array(feed, "feedPlans").length(); i++) {
            JSONObject p = feed.getJSONArray("feedPlans").getJSONObject(i);
            feeding |= secs(p.getString("s")) <= time && time < secs(p.getString("e"));
        }
        JSONArray chans = array(unit, "channels");
        JSONArray out = new JSONArray();
        for (int i = 0; i < chans.length(); i++) {
            JSONObject ch = chans.getJSONObject(i);
            if (!chanName.isEmpty() && !chanName.equals(ch.getString("name"))) {
                continue;
            }
            JSONObject o = new JSONObject();
            for (String key : new String[] {"id", "deviceID", "name", "nickname", "switchState", "minInt", "maxInt", "workMode",
                    "manualMode", "planMode"}) {
                o.put(key, ch.get(key));
            }
            boolean fed = feeding && (feed.optInt("feedChanSwitch") >> i & 1) == 1;
            o.put("rtState", fed ? -2 : 0);
            JSONArray plans = array(ch, "plans");
            for (int j = 0; ch.getInt("workMode") == 2 && j < plans.length(); j++) {
                JSONObject p = plans.getJSONObject(j);
                if (secs(p.getString("s")) <= time && time < secs(p.getString("e"))) {
                    JSONObject current = new JSONObject(p.toString());
                    current.remove("id");
                    o.put("currentPlan", current);
                }
            }
            out.put(o);
        }
        if (out.length() == 0) {
            throw new Fail(-4136);
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("channels", out));
    }

    private JSONObject vcmDevices(Req r) {
        JSONArray devices = array(r.state.root, "vcmDevices");
        return Commands.ok().put("detail", new JSONObject().put("totalCount", devices.length()).put("devices", devices));
    }

    /** chans[{name, key}] (VCM) copied into the channels. */
    private JSONObject setChans(Req r, String key) throws Fail {
        JSONArray chans = r.json.getJSONArray("chans");
        for (int i = 0; i < chans.length(); i++) {
            JSONObject asked = chans.getJSONObject(i);
            Object value = asked.get(key);
            if ("switchState".equals(key) && asked.getInt(key) != 0 && asked.getInt(key) != 1) {
                throw new Fail(BAD_PARAMETER);
            }
            chan(r, asked.getString("name")).put(key, value);
        }
        return Commands.ok();
    }

    /** chans[{name, deviceID, min, max}]: the device a channel drives and its strength range. */
    private JSONObject vcmRange(Req r) throws Fail {
        JSONArray chans = r.json.getJSONArray("chans");
        for (int i = 0; i < chans.length(); i++) {
            JSONObject asked = chans.getJSONObject(i);
            int min = asked.getInt("min");
            int max = asked.getInt("max");
            int device = asked.getInt("deviceID");
            if (!percent(min) || !percent(max) || min > max
                    || device != 0 && State.find(array(r.state.root, "vcmDevices"), "id", device) == null) {
                throw new Fail(BAD_PARAMETER);
            }
            chan(r, asked.getString("name")).put("deviceID", device).put("minInt", min).put("maxInt", max);
        }
        return Commands.ok();
    }

    private JSONObject vcmWorkMode(Req r) throws Fail {
        JSONArray chans = r.json.getJSONArray("chans");
        for (int i = 0; i < chans.length(); i++) {
            JSONObject asked = chans.getJSONObject(i);
            int mode = asked.getInt("workMode");
            if (mode != 1 && mode != 2) {
                throw new Fail(BAD_PARAMETER);
            }
            chan(r, asked.getString("name")).put("workMode", mode);
        }
        return Commands.ok();
    }

    /** chans[{name, workMode 1, workParm{Int}} | {name, workMode 2, workParm{idleInt}}]. */
    private JSONObject vcmWorkParm(Req r) throws Fail {
        JSONArray chans = r.json.getJSONArray("chans");
        for (int i = 0; i < chans.length(); i++) {
            JSONObject asked = chans.getJSONObject(i);
            JSONObject ch = chan(r, asked.getString("name"));
            JSONObject parm = asked.getJSONObject("workParm");
            if (asked.getInt("workMode") == 1) {
                if (!percent(parm.getInt("Int"))) {
                    throw new Fail(BAD_PARAMETER);
                }
                ch.put("manualMode", new JSONObject().put("Int", parm.getInt("Int")));
            } else if (asked.getInt("workMode") == 2) {
                if (!percent(parm.getInt("idleInt"))) {
                    throw new Fail(BAD_PARAMETER);
                }
                ch.put("planMode", new JSONObject().put("idleInt", parm.getInt("idleInt")));
            } else {
                throw new Fail(BAD_PARAMETER);
            }
        }
        return Commands.ok();
    }

    /**
     * Copies the plans of srcChan to dstChan (replacing its plans); isReverse 1 copies them with
     * the strengths mirrored (i becomes 100 - i).
     */
    private JSONObject vcmCopy(Req r) throws Fail {
        JSONObject src = chan(r, r.json.getString("srcChan"));
        JSONObject dst = chan(r, r.json.getString("dstChan"));
        if (src == dst) {
            throw new Fail(BAD_PARAMETER);
        }
        boolean reverse = r.json.getInt("isReverse") == 1;
        JSONArray copy = new JSONArray();
        JSONArray plans = array(src, "plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = new JSONObject(plans.getJSONObject(i).toString()).put("id", r.state.nextId());
            if (reverse && p.has("cycleParm")) {
                JSONObject c = p.getJSONObject("cycleParm");
                for (int k = 1; k <= 4; k++) {
                    c.put("i" + k, 100 - c.getInt("i" + k));
                }
            }
            if (reverse && p.has("rampParm")) {
                JSONObject ramp = p.getJSONObject("rampParm");
                ramp.put("si", 100 - ramp.getInt("si")).put("ei", 100 - ramp.getInt("ei"));
            }
            copy.put(p);
        }
        dst.put("plans", copy);
        return Commands.ok();
    }

    /** detail.units[{name, nickname, ..., feedParm}] of one unit. */
    private JSONObject vcmUnit(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        JSONObject o = new JSONObject();
        for (String key : new String[] {"id", "name", "nickname", "switchState", "channelCount", "feedParm"}) {
            o.put(key, unit.get(key));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", 1).put("units", new JSONArray().put(o)));
    }

    /** {unitName, feedSwitch, feedChanSwitch, feedPlans[{s, e}]}: at most 2 feed times that do not overlap. */
    private JSONObject vcmFeed(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("unitName"));
        int feedSwitch = r.json.getInt("feedSwitch");
        int chanSwitch = r.json.getInt("feedChanSwitch");
        JSONArray plans = new JSONArray(r.json.getJSONArray("feedPlans").toString());
        if (feedSwitch != 0 && feedSwitch != 1 || chanSwitch < 0 || chanSwitch >= 1 << array(unit, "channels").length()
                || plans.length() > 2) {
            throw new Fail(BAD_PARAMETER);
        }
        for (int i = 0; i < plans.length(); i++) {
            checkPlan(plans.getJSONObject(i), false);
        }
        checkPlanList(plans, true);
        unit.put("feedParm", new JSONObject().put("feedSwitch", feedSwitch).put("feedChanSwitch", chanSwitch).put("feedPlans", plans));
        return Commands.ok();
    }

    // ------------------------------------------------------------------ multiple switch

    private static final JSONObject NO_SENSOR_MODE = new JSONObject().put("combinationMode", 1).put("action", 1)
            .put("keeptime", 0).put("timeout", 0).put("rpttime", 0).put("detail", new JSONArray());

    /**
     * The next plan of a channel in plan or cycle mode, "HH:mm" to "HH:mm": the first one of the
     * day that has not ended yet, else the first one of the day; {} when it has none.
     */
    private static JSONObject nextPlan(JSONObject ch) {
        JSONArray plans = array(ch, "plans");
        JSONObject next = null;
        JSONObject first = null;
        int now = nowSecs();
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            int s = secs(p.getString("s"));
            if (first == null || s < secs(first.getString("s"))) {
                first = p;
            }
            if (secs(p.getString("e")) > now && (next == null || s < secs(next.getString("s")))) {
                next = p;
            }
        }
        next = next == null ? first : next;
        return next == null ? new JSONObject()
                : new JSONObject().put("s", next.getString("s").substring(0, 5)).put("e", next.getString("e").substring(0, 5));
    }

    /** detail{totalCount, channels} of a unit (chanName "": all of them) or of one channel. */
    private JSONObject switchChannels(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("unitName"));
        String chanName = r.json.optString("chanName");
        JSONArray chans = array(unit, "channels");
        JSONArray out = new JSONArray();
        for (int i = 0; i < chans.length(); i++) {
            JSONObject ch = chans.getJSONObject(i);
            if (!chanName.isEmpty() && !chanName.equals(ch.getString("name"))) {
                continue;
            }
            JSONObject o = new JSONObject();
            for (String key : new String[] {"id", "name", "nickname", "type", "switchState", "liveState", "workMode", "cycleDays",
                    "cycleStart"}) {
                o.put(key, ch.get(key));
            }
            o.put("sensorMode", ch.has("sensorMode") ? ch.get("sensorMode") : NO_SENSOR_MODE);
            o.put("nextPlan", ch.getInt("workMode") == 1 ? new JSONObject() : nextPlan(ch));
            out.put(o);
        }
        if (out.length() == 0) {
            throw new Fail(-4136);
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("channels", out));
    }

    /** detail.channels[{name, live}] of the asked channels. */
    private JSONObject switchLive(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("channels");
        JSONArray out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject ch = chan(r, asked.getJSONObject(i).getString("name"));
            out.put(new JSONObject().put("name", ch.getString("name")).put("live", ch.getInt("liveState")));
        }
        return Commands.ok().put("detail", new JSONObject().put("channels", out));
    }

    /** {name, state}: turns an enabled channel on or off by hand. */
    private JSONObject switchManual(Req r) throws Fail {
        JSONObject ch = chan(r, r.json.getString("name"));
        int state = r.json.getInt("state");
        if (state != 0 && state != 1 || ch.getInt("switchState") != 1) {
            throw new Fail(BAD_PARAMETER);
        }
        ch.put("liveState", state);
        return Commands.ok();
    }

    /** channels[{name, key}] copied into the channels; switchState 0 also turns the channel off. */
    private JSONObject setChannels(Req r, String key) throws Fail {
        JSONArray asked = r.json.getJSONArray("channels");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            JSONObject ch = chan(r, a.getString("name"));
            if ("nickname".equals(key)) {
                if (a.getString(key).trim().isEmpty()) {
                    throw new Fail(-4141);
                }
                ch.put(key, a.getString(key).trim());
            } else {
                int state = a.getInt(key);
                if (state != 0 && state != 1) {
                    throw new Fail(BAD_PARAMETER);
                }
                ch.put(key, state);
                if (state == 0) {
                    ch.put("liveState", 0);
                }
            }
        }
        return Commands.ok();
    }

    /** channels[{name, workMode 1|2|3}]: the channel is enabled in that mode. */
    private JSONObject switchWorkMode(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("channels");
        for (int i = 0; i < asked.length(); i++) {
            int mode = asked.getJSONObject(i).getInt("workMode");
            if (mode < 1 || mode > 3) {
                throw new Fail(BAD_PARAMETER);
            }
            chan(r, asked.getJSONObject(i).getString("name")).put("workMode", mode).put("switchState", 1);
        }
        return Commands.ok();
    }

    /** channels[{name, cycleDays 1..31}]: the cycle starts again today. */
    private JSONObject switchCycleDays(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("channels");
        for (int i = 0; i < asked.length(); i++) {
            int days = asked.getJSONObject(i).getInt("cycleDays");
            if (days < 1 || days > 31) {
                throw new Fail(BAD_PARAMETER);
            }
            chan(r, asked.getJSONObject(i).getString("name")).put("cycleDays", days).put("cycleStart", today());
        }
        return Commands.ok();
    }

    /**
     * channels[{name, sensorWorkModeSet{combinationMode 0|1, action 0|1, keeptime, timeout, rpttime,
     * detail[≤3 {name of a sensor of the controller, conditionMode 0..2, pri, low, high, type}]}}].
     */
    private JSONObject switchSensorMode(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("channels");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject ch = chan(r, asked.getJSONObject(i).getString("name"));
            JSONObject set = asked.getJSONObject(i).getJSONObject("sensorWorkModeSet");
            JSONArray detail = set.getJSONArray("detail");
            int combination = set.getInt("combinationMode");
            int action = set.getInt("action");
            if (combination < 0 || combination > 1 || action < 0 || action > 1 || detail.length() > 3
                    || set.getInt("keeptime") < 0 || set.getInt("timeout") < 0 || set.getInt("rpttime") < 0
                    || set.getInt("rpttime") > 65535) {
                throw new Fail(BAD_PARAMETER);
            }
            JSONArray conditions = new JSONArray();
            for (int j = 0; j < detail.length(); j++) {
                JSONObject d = detail.getJSONObject(j);
                if (sensor(r.controller(), d.getString("name")) == null) {
                    throw new Fail(-4136);
                }
                if (d.getInt("conditionMode") < 0 || d.getInt("conditionMode") > 2 || d.getDouble("low") > d.getDouble("high")
                        && d.getInt("conditionMode") == 1) {
                    throw new Fail(BAD_PARAMETER);
                }
                conditions.put(new JSONObject().put("name", d.getString("name")).put("conditionMode", d.getInt("conditionMode"))
                        .put("pri", d.optInt("pri", j + 1)).put("low", d.getDouble("low")).put("high", d.getDouble("high"))
                        .put("type", d.getInt("type")));
            }
            ch.put("sensorMode", new JSONObject().put("combinationMode", combination).put("action", action)
                    .put("keeptime", set.getInt("keeptime")).put("timeout", set.getInt("timeout"))
                    .put("rpttime", set.getInt("rpttime")).put("detail", conditions));
        }
        return Commands.ok();
    }

    static JSONObject sensor(JSONObject ctrl, String name) {
        for (JSONObject s : CorePart.sensors(ctrl)) {
            if (s.getString("name").equals(name)) {
                return s;
            }
        }
        return null;
    }

    /**
     * The units with sensors: unitType 4 the vivarium units (name "7…"), 0 all of them, any other
     * type the others. Top level: totalCount (units), sensorUnits[{unitName, unitNickname,
     * sensors[{id, name, nickname, type, high, low, index, switchState}]}].
     */
    private JSONObject sensorList(Req r) throws Fail {
        int unitType = r.json.optInt("unitType");
        JSONArray units = r.controller().optJSONArray("units");
        JSONArray out = new JSONArray();
        for (int i = 0; units != null && i < units.length(); i++) {
            JSONObject u = units.getJSONObject(i);
            JSONArray sensors = u.optJSONArray("sensors");
            boolean vivarium = u.getString("name").startsWith("7");
            if (sensors == null || sensors.length() == 0 || unitType == 4 && !vivarium || unitType != 4 && unitType != 0 && vivarium) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (int j = 0; j < sensors.length(); j++) {
                JSONObject s = sensors.getJSONObject(j);
                list.put(new JSONObject().put("id", s.getInt("id")).put("name", s.getString("name"))
                        .put("nickname", s.optString("nickname")).put("type", s.getInt("type"))
                        .put("high", s.optDouble("high")).put("low", s.optDouble("low")).put("index", s.optInt("index"))
                        .put("switchState", s.optInt("switchState")));
            }
            out.put(new JSONObject().put("unitName", u.getString("name")).put("unitNickname", u.optString("nickname"))
                    .put("sensors", list));
        }
        return Commands.ok().put("totalCount", out.length()).put("sensorUnits", out);
    }

    // ------------------------------------------------------------------ Maxspect light

    static JSONObject elamp(JSONObject unit) throws Fail {
        JSONObject elamp = unit.optJSONObject("elamp");
        if (elamp == null) {
            throw new Fail(-4136);
        }
        return elamp;
    }

    /** "a b c ..." of count numbers in 0..max, else -2019. */
    static String levels(String text, int count, int max) throws Fail {
        String[] p = text.trim().split("\\s+");
        if (p.length != count) {
            throw new Fail(BAD_PARAMETER);
        }
        for (String v : p) {
            try {
                int n = Integer.parseInt(v);
                if (n < 0 || n > max) {
                    throw new Fail(BAD_PARAMETER);
                }
            } catch (NumberFormatException e) {
                throw new Fail(BAD_PARAMETER);
            }
        }
        return String.join(" ", p);
    }

    /** Top level: runmode, manual{mainlamp, atmode, atrgb}, auto[{index, hr, min, mainlamp, atmode, atrgb}]. */
    private JSONObject lightRunInfo(Req r) throws Fail {
        JSONObject elamp = elamp(unit(r, r.json.getString("name")));
        return Commands.ok().put("userID", r.user).put("parmKey", r.json.optInt("parmKey")).put("resKey", r.json.optInt("resKey"))
                .put("runmode", elamp.getInt("runmode")).put("manual", elamp.getJSONObject("manual"))
                .put("auto", array(elamp, "auto"));
    }

    private JSONObject lightRunMode(Req r) throws Fail {
        JSONObject asked = r.json.getJSONObject("elamp");
        int mode = asked.getInt("runmode");
        if (mode != 1 && mode != 2) {
            throw new Fail(BAD_PARAMETER);
        }
        elamp(unit(r, asked.getString("name"))).put("runmode", mode);
        return Commands.ok();
    }

    /** The five main channels by hand, "a b c d e" each 0..100. */
    private JSONObject lightMainManual(Req r) throws Fail {
        JSONObject asked = r.json.getJSONObject("elamp");
        JSONObject elamp = elamp(unit(r, asked.getString("name")));
        elamp.getJSONObject("manual").put("mainlamp", levels(asked.getString("mainlamp"), 5, 100));
        return Commands.ok();
    }

    /** The ambient colour by hand, atrgb "r g b" each 0..1023. */
    private JSONObject lightAmbientManual(Req r) throws Fail {
        JSONObject asked = r.json.getJSONObject("elamp");
        JSONObject elamp = elamp(unit(r, asked.getString("name")));
        elamp.getJSONObject("manual").put("atmode", asked.getInt("atmode")).put("atrgb", levels(asked.getString("atrgb"), 3, 1023));
        return Commands.ok();
    }

    /**
     * The auto curve's points: add (new index, a free time), set (by index), del (by index),
     * clear. At most MAX_PLANS points, one per time of day.
     */
    private JSONObject lightAuto(Req r, String what) throws Fail {
        JSONObject elamp = elamp(unit(r, r.json.getString("name")));
        JSONArray auto = array(elamp, "auto");
        if ("clear".equals(what)) {
            elamp.put("auto", new JSONArray());
            return Commands.ok();
        }
        JSONArray plans = r.json.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            if ("del".equals(what)) {
                if (State.remove(auto, "index", p.getInt("index")) == 0) {
                    throw new Fail(-4136);
                }
                continue;
            }
            int hr = p.getInt("hr");
            int min = p.getInt("min");
            if (hr < 0 || hr > 23 || min < 0 || min > 59) {
                throw new Fail(BAD_PARAMETER);
            }
            JSONObject point = new JSONObject().put("hr", hr).put("min", min).put("mainlamp", levels(p.getString("mainlamp"), 5, 100))
                    .put("atmode", p.getInt("atmode")).put("atrgb", levels(p.getString("atrgb"), 3, 1023));
            JSONObject old = "set".equals(what) ? State.find(auto, "index", p.getInt("index")) : null;
            if ("set".equals(what) && old == null) {
                throw new Fail(-4136);
            }
            for (int j = 0; j < auto.length(); j++) {
                JSONObject other = auto.getJSONObject(j);
                if (other != old && other.getInt("hr") == hr && other.getInt("min") == min) {
                    throw new Fail(BAD_PARAMETER);
                }
            }
            if (old != null) {
                point.put("index", old.getInt("index"));
                State.remove(auto, "index", old.getInt("index"));
            } else {
                if (auto.length() >= MAX_PLANS) {
                    throw new Fail(BAD_PARAMETER);
                }
                int index = 1;
                while (State.find(auto, "index", index) != null) {
                    index++;
                }
                point.put("index", index);
            }
            auto.put(point);
        }
        return Commands.ok();
    }

    /** A quick run of the auto curve: totalHr/Min/Sec it lasts, currentHr/Min/Sec where it starts. */
    private JSONObject lightDemo(Req r) throws Fail {
        JSONObject asked = r.json.getJSONObject("elamp");
        JSONObject elamp = elamp(unit(r, asked.getString("name")));
        int total = asked.getInt("totalHr") * 3600 + asked.getInt("totalMin") * 60 + asked.getInt("totalSec");
        if (total <= 0 || array(elamp, "auto").length() == 0) {
            throw new Fail(BAD_PARAMETER);
        }
        elamp.put("demo", new JSONObject(asked.toString()).put("startedAt", System.currentTimeMillis()));
        return Commands.ok();
    }

    /** detail{mmcsver, mmchver, te{sver, hver}}. */
    private JSONObject lightInfo(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        elamp(unit);
        return Commands.ok().put("detail", new JSONObject().put("mmcsver", unit.getString("mmcsver"))
                .put("mmchver", unit.getString("mmchver")).put("te", unit.getJSONObject("te")));
    }

    /** detail = [{ip, mac, ver}] of the gateways the controller sees. */
    private JSONObject lightGateways(Req r) throws Fail {
        return Commands.ok().put("detail", array(r.controller(), "mmcs"));
    }

    // ------------------------------------------------------------------ water changer

    private static final String[] AWC_PARMS = {"workMode", "cycleDays", "cycleStart", "freshDelay", "freshTimeout", "saltDelay",
        "saltTimeout"};

    private JSONObject awcUnit(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        JSONObject o = new JSONObject();
        for (String key : new String[] {"id", "name", "nickname", "rtState", "switchState"}) {
            o.put(key, unit.get(key));
        }
        for (String key : AWC_PARMS) {
            o.put(key, unit.get(key));
        }
        return Commands.ok().put("detail", new JSONObject().put("resKey", r.json.optInt("resKey")).put("totalCount", 1)
                .put("units", new JSONArray().put(o)));
    }

    /** detail{unitState, saltOut, saltIn, freshIn (the pumps), levelHigh, levelLow, levelIn, levelOut}. */
    private JSONObject awcLive(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        JSONObject live = new JSONObject(unit.getJSONObject("live").toString());
        JSONArray pumps = array(unit, "pumps");
        live.put("saltOut", pumps.optInt(0)).put("saltIn", pumps.optInt(1)).put("freshIn", pumps.optInt(2));
        return Commands.ok().put("detail", live.put("userID", r.user));
    }

    /**
     * {resKey, unit{name, any of workMode 0|1, cycleDays ≥ 1 with cycleStart, saltDelay ≤ 3600,
     * freshDelay ≤ 1800, saltTimeout ≤ 7200, freshTimeout ≤ 3600}}; the reply echoes resKey.
     */
    private JSONObject awcWorkParms(Req r) throws Fail {
        JSONObject asked = r.json.getJSONObject("unit");
        JSONObject unit = unit(r, asked.getString("name"));
        JSONObject changed = new JSONObject();
        for (String key : AWC_PARMS) {
            if (!asked.has(key)) {
                continue;
            }
            if ("cycleStart".equals(key)) {
                if (!asked.getString(key).matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new Fail(BAD_PARAMETER);
                }
                changed.put(key, asked.getString(key));
                continue;
            }
            int v = asked.getInt(key);
            int max = "workMode".equals(key) ? 1 : "cycleDays".equals(key) ? 31 : "saltDelay".equals(key) ? 3600
                    : "freshDelay".equals(key) ? 1800 : "saltTimeout".equals(key) ? 7200 : 3600;
            if (v < ("cycleDays".equals(key) ? 1 : 0) || v > max) {
                throw new Fail(BAD_PARAMETER);
            }
            changed.put(key, v);
        }
        if (changed.length() == 0) {
            throw new Fail(-4140);
        }
        for (String key : changed.keySet()) {
            unit.put(key, changed.get(key));
        }
        return Commands.ok().put("resKey", r.json.getInt("resKey"));
    }

    /** {name, pumps[{index 0..2, time, state 0|1}]}: by hand, in manual mode only. */
    private JSONObject awcPumps(Req r) throws Fail {
        JSONObject unit = unit(r, r.json.getString("name"));
        if (unit.getInt("workMode") != 0) {
            throw new Fail(BAD_PARAMETER);
        }
        JSONArray pumps = array(unit, "pumps");
        JSONArray asked = r.json.getJSONArray("pumps");
        List<int[]> set = new ArrayList<int[]>();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject p = asked.getJSONObject(i);
            int index = p.getInt("index");
            int state = p.getInt("state");
            if (index < 0 || index > 2 || state < 0 || state > 1 || p.getInt("time") < 0) {
                throw new Fail(BAD_PARAMETER);
            }
            set.add(new int[] {index, state});
        }
        for (int[] p : set) {
            for (int i = pumps.length(); i <= p[0]; i++) {
                pumps.put(0);
            }
            pumps.put(p[0], p[1]);
        }
        return Commands.ok();
    }
}
