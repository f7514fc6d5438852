/*
 * Registers a handler for each sensor-unit command and answers it from the sensor and unit records
 * of the request's controller, changing those records in place. Calibrations and firmware updates
 * finish later in r.later callbacks that change the same records.
 */
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The sensor unit's commands: its sensors (self, history), their settings (switch, nickname,
 * thresholds, alarm switch, coefficients, groups), calibrations and the unit's version, update,
 * nickname, add and delete. (The sensor list of all units is PowerPart's cmd.search.sensor.list.)
 *
 * <p>A sensor record (in a unit's "sensors") keeps, besides what seed.json gives: coeff and
 * caliTime (the last calibration; "0000-00-00 00:00:00" = never), st and hwst (what live-state
 * reports, see CorePart), and calTries (the points a worn probe has failed). Calibrations
 * move st/hwst as the device does: pH sets hwst bit 3 (6.86 done) or 6 (6.86 failed), then bit 4
 * (9.18 done) or 7 (9.18 failed), bit 0 being the ready bit of a pH sensor; EC and ORP set st -115
 * (calibrating) and 3 s later 0 (done) or -117 (failed); an abort clears them. A probe marked
 * "worn" fails the first try of each calibration point and passes when it is repeated. Salinity
 * and temperature calibrations set the offset (coeff) so that the reading becomes the given value;
 * clearing takes it off again.
 */
public class SensorPart implements Commands.Part {

    static final String NEVER = "0000-00-00 00:00:00";
    /** History samples: one every 10 minutes, sent in pages of one day. */
    static final int SAMPLE_SECONDS = 600;
    static final int PAGE = 144;

    @Override
    public void register(Commands c) {
        c.on("cmd.search.sensor.self.", this::sensorSelf);
        c.on("cmd.search.sensor.history-state.", this::history);
        c.on("cmd.set.sensor.switch.state.", r -> setEach(r, "switchState"));
        c.on("cmd.set.sensor.alarm.switch.", r -> setEach(r, "isAlarm"));
        c.on("cmd.set.sensor.nickname.", this::setNickname);
        c.on("cmd.set.sensor.threshold.", this::setThreshold);
        c.on("cmd.search.sensor.coeff.", this::searchCoeff);
        c.on("cmd.set.sensor.coeff.", this::setCoeff);
        c.on("cmd.add.sensor.group.", r -> group(r, true));
        c.on("cmd.rm.sensor.group.", r -> group(r, false));
        c.on("cmd.cal.sensor.", this::calibrate);
        c.on("cmd.abort.cal.sensor.", this::abort);
        c.on("cmd.search.sensorunit.version.", this::version);
        c.on("cmd.update.sensorunit.version.", this::update);
        c.on("cmd.set.sensorunit.nickname.", this::setUnitNickname);
        c.on("cmd.add.sensorunit.self.", this::addUnit);
        c.on("cmd.del.sensorunit.self.", this::deleteUnit);
    }

    /** The sensor of the request's controller with this name, else -4136. */
    static JSONObject sensor(Req r, String name) throws Fail {
        for (JSONObject s : CorePart.sensors(r.controller())) {
            if (s.getString("name").equals(name)) {
                return s;
            }
        }
        throw new Fail(-4136);
    }

    /** The unit with this name that holds sensors (a sensor unit), else -4136. */
    static JSONObject sensorUnit(Req r, String name) throws Fail {
        JSONObject unit = r.unit(name);
        if (!unit.has("sensors")) {
            throw new Fail(-4136);
        }
        return unit;
    }

    /** A sensor as the self and channel screens read it. */
    static JSONObject sensorView(JSONObject unit, JSONObject s) {
        return new JSONObject().put("id", s.getInt("id")).put("name", s.getString("name"))
                .put("nickname", s.optString("nickname")).put("type", s.getInt("type"))
                .put("high", s.optDouble("high", 0)).put("low", s.optDouble("low", 0))
                .put("group", s.optString("group")).put("switchState", s.optInt("switchState"))
                .put("isAlarm", s.optInt("isAlarm")).put("rtState", s.optInt("st"))
                .put("liveValue", s.optDouble("liveValue", 0))
                .put("unitName", unit.getString("name")).put("unitNick", unit.optString("nickname"));
    }

    /** A unit's sensors (sensorName "": all of them, else that one), in one page: detail{totalCount, sensors}. */
    private JSONObject sensorSelf(Req r) throws Fail {
        JSONObject unit = sensorUnit(r, r.json.getString("sensorUnitName"));
        String only = r.json.optString("sensorName", "");
        JSONArray sensors = unit.getJSONArray("sensors");
        JSONArray out = new JSONArray();
        for (int i = 0; i < sensors.length(); i++) {
            JSONObject s = sensors.getJSONObject(i);
            if (only.isEmpty() || only.equals(s.getString("name"))) {
                out.put(sensorView(unit, s));
            }
        }
        if (!only.isEmpty() && out.length() == 0) {
            throw new Fail(-4136);
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("sensors", out));
    }

    /**
     * Samples every 10 minutes from beginTime to endTime (not past now) of each asked sensor, with
     * name, type, live, low, high and createTime; sent in pages of one day that all carry the
     * total (the app merges them until it has totalCount rows). A reading wanders around the
     * sensor's present value by the time of day.
     */
    private JSONObject history(Req r) throws Fail {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray asked = r.json.getJSONArray("sensors");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            JSONObject s = sensor(r, a.getString("name"));
            long begin;
            long end;
            try {
                begin = f.parse(a.getString("beginTime")).getTime() / 1000;
                end = Math.min(f.parse(a.getString("endTime")).getTime() / 1000, now);
            } catch (ParseException e) {
                throw new Fail(-4140);
            }
            // History rows are computed rather than stored. Each one is the sensor's present
            // liveValue plus a sine over the day with amplitude amp, plus a noise term between
            // about -0.2 and 0.2 taken from the hash of the name and time. Any sensor and time
            // therefore always get the same noise.
            double base = s.optDouble("liveValue", 0);
            double amp = Math.max(Math.abs(s.optDouble("high", 0) - s.optDouble("low", 0)) / 4, Math.abs(base) * 0.01);
            long t = (begin + SAMPLE_SECONDS - 1) / SAMPLE_SECONDS * SAMPLE_SECONDS;
            for (; t <= end; t += SAMPLE_SECONDS) {
                Date d = new Date(t * 1000);
                String time = f.format(d);
                String[] hm = time.substring(11).split(":");
                double dayPart = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) / 1440.0;
                double noise = ((s.getString("name") + t).hashCode() % 100) / 100.0 * 0.2;
                double live = Math.round((base + amp * (Math.sin(2 * Math.PI * dayPart) + noise)) * 100) / 100.0;
                rows.add(new JSONObject().put("id", (int) (t / SAMPLE_SECONDS)).put("index", rows.size())
                        .put("name", s.getString("name")).put("type", s.getInt("type")).put("live", live)
                        .put("low", s.optDouble("low", 0)).put("high", s.optDouble("high", 0)).put("createTime", time));
            }
        }
        for (int from = 0; from + PAGE < rows.size(); from += PAGE) {
            r.send(historyPage(rows, from));
        }
        return historyPage(rows, rows.isEmpty() ? 0 : (rows.size() - 1) / PAGE * PAGE);
    }

    private static JSONObject historyPage(List<JSONObject> rows, int from) {
        JSONArray page = new JSONArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) {
            page.put(rows.get(i));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", rows.size()).put("sensors", page));
    }

    /** Sets one int field (0 or 1) of each listed sensor: sensors[{name, field}]. */
    private JSONObject setEach(Req r, String field) throws Fail {
        JSONArray asked = r.json.getJSONArray("sensors");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            int value = a.getInt(field);
            if (value != 0 && value != 1) {
                throw new Fail(-4140);
            }
            sensor(r, a.getString("name")).put(field, value);
        }
        return Commands.ok();
    }

    private JSONObject setNickname(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("sensors");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            String nick = a.getString("nickname").trim();
            if (nick.isEmpty()) {
                throw new Fail(-4141);
            }
            sensor(r, a.getString("name")).put("nickname", nick);
        }
        return Commands.ok();
    }

    /** Thresholds in °C / ppt; low must be below high (else -2019, a wrong parameter). */
    private JSONObject setThreshold(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("sensors");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            double low = a.getDouble("low");
            double high = a.getDouble("high");
            if (low >= high) {
                throw new Fail(-2019);
            }
            sensor(r, a.getString("name")).put("low", round(low)).put("high", round(high));
        }
        return Commands.ok();
    }

    /** detail.sensors[{name, coeff, time}] for the asked sensors, in request order. */
    private JSONObject searchCoeff(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("sensors");
        JSONArray out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject s = sensor(r, asked.getJSONObject(i).getString("name"));
            out.put(new JSONObject().put("name", s.getString("name")).put("coeff", s.optDouble("coeff", 0))
                    .put("time", s.optString("caliTime", NEVER)));
        }
        return Commands.ok().put("detail", new JSONObject().put("sensors", out));
    }

    private JSONObject setCoeff(Req r) throws Fail {
        JSONArray asked = r.json.getJSONArray("sensors");
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            sensor(r, a.getString("name")).put("coeff", a.getDouble("coeff"));
        }
        return Commands.ok();
    }

    /** Puts the listed sensors into the group, or takes them out of it (they must be in it). */
    private JSONObject group(Req r, boolean add) throws Fail {
        String group = r.json.getString("group").trim();
        if (group.isEmpty()) {
            throw new Fail(-4140);
        }
        JSONArray asked = r.json.getJSONArray("sensors");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject s = sensor(r, asked.getJSONObject(i).getString("name"));
            if (!add && !group.equals(s.optString("group"))) {
                throw new Fail(-4136);
            }
            found.add(s);
        }
        for (JSONObject s : found) {
            s.put("group", add ? group : "");
        }
        return Commands.ok();
    }

    /**
     * One calibration step, told apart by the fields of "sensor": ph + index (pH point), ec (EC),
     * atm (ORP), salt_ppt (salinity), offset (temperature), or name + type alone (clear). A type
     * that is not the sensor's gives -2016, a value out of range -2019, the 9.18 point before the
     * 6.86 one -2023.
     */
    private JSONObject calibrate(Req r) throws Fail {
        JSONObject a = r.json.getJSONObject("sensor");
        JSONObject s = sensor(r, a.getString("name"));
        int type = s.getInt("type");
        if (a.has("type") && a.getInt("type") != type) {
            throw new Fail(-2016);
        }
        if (a.has("ph")) {
            return calibratePh(s, a.getInt("index"), a.getDouble("ph"));
        }
        if (a.has("ec") || a.has("atm")) {
            double value = a.has("ec") ? a.getDouble("ec") : a.getDouble("atm");
            double temp = a.getDouble("temp");
            if ((a.has("ec") ? value <= 0 || value > 200000 : Math.abs(value) > 2000) || temp < 0 || temp > 50) {
                throw new Fail(-2019);
            }
            if (s.optInt("st") == 0) {
                s.put("st", -115);
                r.later(3000, () -> finishProbe(s, a.has("ec") ? value / 53000.0 : 0));
            }
            return Commands.ok();
        }
        if (a.has("salt_ppt")) {
            return setOffset(s, a.getDouble("salt_ppt") - raw(s), 0, 70);
        }
        if (a.has("offset")) {
            if (type != 5) {
                throw new Fail(-2016);
            }
            return setOffset(s, a.getDouble("offset"), -10, 10);
        }
        if (!a.has("type")) {
            throw new Fail(-4140);
        }
        if (type == 4 || type == 5) {
            s.put("liveValue", round(raw(s)));
        }
        s.put("coeff", 0).put("caliTime", NEVER);
        return Commands.ok();
    }

    /** The reading without the calibration offset (salinity, temperature). */
    private static double raw(JSONObject s) {
        return s.optDouble("liveValue", 0) - s.optDouble("coeff", 0);
    }

    /** Sets the offset (within min..max for temperature; the result within min..max for salinity). */
    private static JSONObject setOffset(JSONObject s, double offset, double min, double max) throws Fail {
        double raw = raw(s);
        double live = raw + offset;
        if (s.getInt("type") == 5 ? offset < min || offset > max : live < min || live > max) {
            throw new Fail(-2019);
        }
        s.put("coeff", round(offset)).put("liveValue", round(live)).put("caliTime", State.now());
        return Commands.ok();
    }

    /** A pH point: index 1 at 6.86 (hwst bit 3, or 6 when it fails), index 2 at 9.18 (bit 4, or 7). */
    private static JSONObject calibratePh(JSONObject s, int index, double ph) throws Fail {
        if (!(index == 1 && ph == 6.86) && !(index == 2 && ph == 9.18)) {
            throw new Fail(-2019);
        }
        int hwst = s.optInt("hwst");
        int done = index == 1 ? 8 : 16;
        int failed = index == 1 ? 64 : 128;
        if (index == 2 && (hwst & 8) == 0) {
            throw new Fail(-2023);
        }
        if ((hwst & (done | failed)) != 0) {
            // the point is decided already: a repeated request changes nothing
            return Commands.ok();
        }
        if (probeFails(s, index)) {
            s.put("hwst", hwst | failed);
        } else if (index == 1) {
            s.put("hwst", hwst | done);
        } else {
            s.put("hwst", hwst | done).put("coeff", 98.5).put("caliTime", State.now());
        }
        return Commands.ok();
    }

    /** Ends an EC or ORP calibration that is still running: st 0 (done) or -117 (failed). */
    private static void finishProbe(JSONObject s, double coeff) {
        if (s.optInt("st") != -115) {
            return;
        }
        if (probeFails(s, 1)) {
            s.put("st", -117);
        } else {
            s.put("st", 0).put("coeff", Math.round(coeff * 1000) / 1000.0).put("caliTime", State.now());
        }
    }

    /**
     * Whether a try of a calibration point fails: a worn probe fails the first try, and a failed
     * try is counted (calTries) until the point passes.
     */
    private static boolean probeFails(JSONObject s, int point) {
        JSONObject tries = s.optJSONObject("calTries");
        if (tries == null) {
            tries = new JSONObject();
            s.put("calTries", tries);
        }
        String key = String.valueOf(point);
        if (s.optBoolean("worn") && tries.optInt(key) == 0) {
            tries.put(key, 1);
            return true;
        }
        tries.remove(key);
        if (tries.length() == 0) {
            s.remove("calTries");
        }
        return false;
    }

    /** Stops a calibration: st back to 0, hwst back to its ready bit. */
    private JSONObject abort(Req r) throws Fail {
        JSONObject s = sensor(r, r.json.getString("name"));
        int st = s.optInt("st");
        if (st == -115 || st == -117 || st == -113) {
            s.put("st", 0);
        }
        s.put("hwst", s.optInt("hwst") & 1);
        return Commands.ok();
    }

    /** At top level: sVer (newest for the unit), cVer (its own), hwVer, info. */
    private JSONObject version(Req r) throws Fail {
        JSONObject unit = sensorUnit(r, r.json.getString("name"));
        return Commands.ok().put("sVer", unit.optString("sVer")).put("cVer", unit.optString("cVer"))
                .put("hwVer", unit.optString("hwVer"))
                .put("info", unit.optString("info", "Firmware " + unit.optString("sVer") + " for sensor units"));
    }

    /**
     * Installs the newest firmware (the sVer asked must be the unit's newest, else -2019): OTA
     * progress is pushed, then the result comes and cVer becomes sVer.
     */
    private JSONObject update(Req r) throws Fail {
        JSONObject unit = sensorUnit(r, r.json.getString("name"));
        String ver = r.json.getString("sVer");
        if (!ver.equals(unit.optString("sVer"))) {
            throw new Fail(-2019);
        }
        String progress = "cmd.upload.ota.progress.result.";
        r.later(300, () -> r.push(r.user, progress + Commands.ok().put("stage", 0).put("step", 50)));
        r.later(600, () -> r.push(r.user, progress + Commands.ok().put("stage", 1).put("step", 100)));
        r.later(900, () -> {
            unit.put("cVer", ver);
            r.send(Commands.ok());
        });
        return null;
    }

    private JSONObject setUnitNickname(Req r) throws Fail {
        JSONObject u = r.json.getJSONObject("sensorUnit");
        String nick = u.getString("nickname").trim();
        if (nick.isEmpty()) {
            throw new Fail(-4141);
        }
        sensorUnit(r, u.getString("name")).put("nickname", nick);
        return Commands.ok();
    }

    /**
     * Adds a sensor unit to the controller (a name already there: -2017, unless it is a switch unit
     * without sensors: a vivarium, which then takes the sensors, named after its channels). It comes with factory
     * firmware 1.0.0, the newest firmware of the controller's sensor units as sVer, and one sensor per
     * "#"-separated type in channelDetail (none when it lists no types).
     */
    private JSONObject addUnit(Req r) throws Fail {
        JSONObject ctrl = r.controller();
        JSONObject u = r.json.getJSONObject("sensorUnit");
        String name = u.getString("name");
        JSONArray units = ctrl.optJSONArray("units");
        if (units == null) {
            units = new JSONArray();
            ctrl.put("units", units);
        }
        // a vivarium is added as a switch unit first, then its sensors under the same name
        JSONObject switchUnit = State.find(units, "name", name);
        if (switchUnit != null && switchUnit.has("sensors")) {
            throw new Fail(-2017);
        }
        JSONArray channels = switchUnit == null ? null : switchUnit.optJSONArray("channels");
        int first = channels == null ? 0 : channels.length();
        String newest = "1.0.0";
        for (int i = 0; i < units.length(); i++) {
            JSONObject other = units.getJSONObject(i);
            if (other.optInt("deviceType") == 5 && compare(other.optString("sVer", "0"), newest) > 0) {
                newest = other.optString("sVer");
            }
        }
        JSONArray sensors = new JSONArray();
        for (String t : u.optString("channelDetail", "").split("#")) {
            if (t.trim().matches("\\d+")) {
                sensors.put(new JSONObject().put("id", r.state.nextId()).put("name", name + "-" + (first + sensors.length() + 1))
                        .put("nickname", "").put("type", Integer.parseInt(t.trim())).put("high", 0).put("low", 0)
                        .put("switchState", 1).put("isAlarm", 0).put("liveValue", 0).put("st", 0).put("hwst", 0)
                        .put("index", 0).put("group", ""));
            }
        }
        if (switchUnit != null) {
            switchUnit.put("sensors", sensors);
            return Commands.ok().put("name", name);
        }
        int id = r.state.nextId();
        String nick = u.optString("nickname");
        units.put(new JSONObject().put("id", id).put("name", name).put("nickname", nick.isEmpty() ? name : nick)
                .put("deviceType", 5).put("channelCount", sensors.length()).put("indvParm", "")
                .put("switchState", u.optInt("switchState", 1)).put("rtState", 0).put("hwVer", "1.0.0")
                .put("sVer", newest).put("cVer", "1.0.0").put("sensors", sensors));
        return Commands.ok().put("name", name);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Takes the sensor unit off the controller, unless a scene (the controller's autos) has a
     * condition or action on one of its sensors: then -2043 with scenes[{id, nick}].
     */
    private JSONObject deleteUnit(Req r) throws Fail {
        String name = sensorUnit(r, r.json.getString("name")).getString("name");
        JSONArray scenes = new JSONArray();
        JSONArray autos = r.controller().optJSONArray("autos");
        for (int i = 0; autos != null && i < autos.length(); i++) {
            JSONObject auto = autos.getJSONObject(i);
            for (String list : new String[] {"conds", "acts"}) {
                JSONArray items = auto.optJSONArray(list);
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject set = items.getJSONObject(j).optJSONObject("set");
                    if (set != null && (name.equals(set.optString("unitName")) || set.optString("name").startsWith(name + "-"))
                            && State.find(scenes, "id", auto.getInt("id")) == null) {
                        scenes.put(new JSONObject().put("id", auto.getInt("id")).put("nick", auto.optString("name")));
                    }
                }
            }
        }
        if (scenes.length() > 0) {
            Fail f = new Fail(-2043);
            f.extra.put("scenes", scenes);
            throw f;
        }
        State.remove(r.controller().getJSONArray("units"), "name", name);
        return Commands.ok();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
