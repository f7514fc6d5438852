package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The commands the svr account answers. A chat body "cmd.&lt;…&gt;.{json}" (cmd = the body up to the
 * first "{") goes to the handler registered for that cmd, under the state's lock; what it returns
 * is sent back to the sender as "&lt;cmd&gt;result.{json}". Unknown commands get state -4097, a body
 * that is not JSON -4099, a handler's JSONException (a missing or mistyped field) -4140.
 *
 * <p><b>Adding a part's commands</b> (one class per part, one line here):
 * <pre>
 * // stubs/server/src/main/java/stub/server/UserPart.java
 * public class UserPart implements Commands.Part {
 *     public void register(Commands c) {
 *         c.on("cmd.add.user.tag.", r -> {
 *             JSONObject tag = new JSONObject().put("id", r.state.nextId()).put("tag", r.json.getString("tag"));
 *             r.me().getJSONArray("tags").put(tag);
 *             return Commands.ok().put("id", tag.getInt("id"));
 *         });
 *     }
 * }
 * // and in the constructor below: new UserPart().register(this);
 * </pre>
 * A handler gets a {@link Req} (cmd, json, user, state, xmpp) and returns the reply JSON (null: no
 * reply). {@link #ok()} starts one with state 0; {@code throw new Fail(-4136)} answers {state:-4136}.
 * {@link Req#me()} is the sender's user record, {@link Req#controller()} the controller named by
 * controllerID/ctrID that the sender is bound to (else -4136/-4098), {@link Req#unit(String)} one of
 * its units. {@link Req#send(JSONObject)} sends an extra reply, {@link Req#push(String, String)} a
 * message to any user, {@link Req#later(long, Runnable)} runs something afterwards (under the lock).
 * Rosters, presence and controllers going on/offline: the methods of {@link Xmpp}. Files the upload
 * socket receives: {@link #onUpload(int, UploadHook)}. Registering a cmd twice fails at start.
 */
public class Commands {

    /** One part's commands. */
    public interface Part {
        void register(Commands commands);
    }

    /** Answers one command. */
    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** Where a finished upload of one dirType goes. */
    public interface UploadHook {
        /**
         * Called under the state's lock when the upload socket gets STOP_UPLOAD.
         *
         * @param user the uploader ("u…"), stop the STOP_UPLOAD request, sha1 the file's SHA-1 (hex)
         * @return the object the file is stored as, "bucket:key"
         */
        String stored(State state, String user, JSONObject stop, String sha1) throws Exception;
    }

    /** A refusal: the reply is {state} plus what was put into {@link #extra}. */
    public static class Fail extends Exception {
        public final int state;
        public final JSONObject extra = new JSONObject();

        public Fail(int state) {
            super(String.valueOf(state));
            this.state = state;
        }
    }

    /** One request. */
    public class Req {
        /** The command, e.g. "cmd.search.user.info.". */
        public final String cmd;
        /** The request's JSON ({} when it has none). */
        public final JSONObject json;
        /** The sender's account, e.g. "u13800000000". */
        public final String user;
        /** The sender's full JID. */
        public final String from;
        public final State state = Commands.this.state;
        public final Xmpp xmpp = Commands.this.xmpp;
        /** The reply's cmd; "&lt;cmd&gt;result." unless a handler sets another. */
        public String replyCmd;

        Req(String cmd, JSONObject json, String user, String from) {
            this.cmd = cmd;
            this.json = json;
            this.user = user;
            this.from = from;
            this.replyCmd = cmd + "result.";
        }

        /** The sender's user record. */
        public JSONObject me() throws Fail {
            JSONObject me = state.user(user);
            if (me == null) {
                throw new Fail(-4115);
            }
            return me;
        }

        /** The id in controllerID (or ctrID), with a leading "d" added when it lacks one. */
        public String controllerID() throws Fail {
            String id = json.optString("controllerID", json.optString("ctrID", ""));
            if (id.isEmpty()) {
                throw new Fail(-4140);
            }
            return id.startsWith("d") ? id : "d" + id;
        }

        /** The controller named by the request, which the sender must be bound to. */
        public JSONObject controller() throws Fail {
            String id = controllerID();
            JSONObject ctrl = state.controller(id);
            if (ctrl == null) {
                throw new Fail(-4136);
            }
            if (state.binding(user, id) == null) {
                throw new Fail(-4098);
            }
            return ctrl;
        }

        /** The unit of the request's controller with this name. */
        public JSONObject unit(String name) throws Fail {
            JSONObject unit = State.find(controller().optJSONArray("units"), "name", name);
            if (unit == null) {
                throw new Fail(-4136);
            }
            return unit;
        }

        /** Sends one more reply (replyCmd + json) to the sender now. */
        public void send(JSONObject reply) {
            xmpp.send(from, replyCmd + reply);
        }

        /** Sends a message (a whole chat body) to a user ("u…"). */
        public void push(String toUser, String body) {
            xmpp.push(toUser, body);
        }

        /** Runs the task after ms milliseconds, under the state's lock. */
        public void later(long ms, Runnable task) {
            timer.schedule(() -> {
                synchronized (state) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }, ms, TimeUnit.MILLISECONDS);
        }
    }

    private final State state;
    private final Xmpp xmpp;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    final Map<Integer, UploadHook> uploads = new HashMap<Integer, UploadHook>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    public Commands(State state, Xmpp xmpp) {
        this.state = state;
        this.xmpp = xmpp;
        // The parts: one line each.
        new CorePart().register(this);
        new UserPart().register(this);
        new PumpPart().register(this);
        new VideoPart().register(this);
        new IntelligentPart().register(this);
        new PowerPart().register(this);
        new SensorPart().register(this);
        new ManagePart().register(this);
    }

    /** Registers the handler of one cmd (e.g. "cmd.search.user.info."). */
    public void on(String cmd, Handler handler) {
        if (handlers.put(cmd, handler) != null) {
            throw new IllegalStateException("command registered twice: " + cmd);
        }
    }

    /** Registers what the upload socket does with the files of one dirType. */
    public void onUpload(int dirType, UploadHook hook) {
        if (uploads.put(dirType, hook) != null) {
            throw new IllegalStateException("upload dirType registered twice: " + dirType);
        }
    }

    /** A reply with state 0. */
    public static JSONObject ok() {
        return new JSONObject().put("state", 0);
    }

    /** Answers one chat body from a user. */
    void dispatch(String from, String body) {
        int brace = body.indexOf('{');
        String cmd = brace < 0 ? body : body.substring(0, brace);
        String user = from.contains("@") ? from.substring(0, from.indexOf('@')) : from;
        JSONObject json;
        try {
            json = brace < 0 ? new JSONObject() : new JSONObject(body.substring(brace));
        } catch (JSONException e) {
            reply(from, cmd + "result.", new JSONObject().put("state", -4099));
            return;
        }
        Req r = new Req(cmd, json, user, from);
        JSONObject reply;
        synchronized (state) {
            Handler handler = handlers.get(cmd);
            if (handler == null) {
                System.out.println("unknown command " + cmd + " from " + user);
                reply = new JSONObject().put("state", -4097);
            } else {
                try {
                    reply = handler.handle(r);
                } catch (Fail f) {
                    reply = new JSONObject(f.extra.toString()).put("state", f.state);
                } catch (JSONException e) {
                    System.out.println("bad request " + body + ": " + e.getMessage());
                    reply = new JSONObject().put("state", -4140);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = new JSONObject().put("state", -8191);
                }
            }
        }
        if (reply != null) {
            reply(from, r.replyCmd, reply);
        }
    }

    private void reply(String to, String replyCmd, JSONObject reply) {
        xmpp.send(to, replyCmd + reply);
    }

    static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }
}
