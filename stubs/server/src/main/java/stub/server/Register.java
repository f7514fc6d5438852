/*
 * Answers jabber:iq:register get and set requests from the user's shared JSON held in State. A get
 * lists the fields to fill in, or, once logged in, the current username. A set reads the query's
 * children into a name-to-text map, then creates, resets, changes or deletes an account. Each
 * Refused becomes a stanza error whose type follows its condition.
 */
package stub.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLText;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationHandler;
import org.apache.vysper.xmpp.protocol.DefaultHandlerDictionary;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceURIs;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.response.ServerErrorResponses;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In-band registration (XEP-0077, jabber:iq:register) as the app uses it:
 * <ul>
 * <li>not logged in, {username, password, phone}: creates the account;</li>
 * <li>not logged in, {username, password, phone, code}: sets a new password on the account of that
 * phone and answers with its {username};</li>
 * <li>logged in, {remove}: deletes the account; {username, password}: changes its password.</li>
 * </ul>
 * Refusals are stanza errors whose text is "&lt;state&gt; &lt;detail&gt;" in xml:lang "en", e.g.
 * "-4139 13800000000 phone is registered", the form the app's register screens parse. It extends
 * Vysper's own handler so that Vysper lets it answer before login.
 */
public class Register extends InBandRegistrationHandler {

    private final State state;

    public Register(State state) {
        this.state = state;
    }

    /** The module that puts this handler into Vysper. */
    public static class Module extends DefaultModule {
        private final Register handler;

        public Module(State state) {
            handler = new Register(state);
        }

        @Override
        public String getName() {
            return "in-band registration with phone";
        }

        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
            dictionary.add(new DefaultHandlerDictionary(handler));
        }
    }

    /** A refused request: its state and condition. */
    private static class Refused extends Exception {
        final StanzaErrorCondition condition;

        Refused(StanzaErrorCondition condition, String text) {
            super(text);
            this.condition = condition;
        }
    }

    private static boolean loggedIn(SessionContext session) {
        return session.getState().equals(SessionState.AUTHENTICATED);
    }

    @Override
    protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext runtime, SessionContext session) {
        StanzaBuilder b = StanzaBuilder.createDirectReply(stanza, true, IQStanzaType.RESULT)
                .startInnerElement("query", NamespaceURIs.JABBER_IQ_REGISTER);
        if (loggedIn(session)) {
            b.startInnerElement("registered", NamespaceURIs.JABBER_IQ_REGISTER).endInnerElement();
            b.startInnerElement("username", NamespaceURIs.JABBER_IQ_REGISTER)
                    .addText(session.getInitiatingEntity().getNode()).endInnerElement();
        } else {
            for (String field : new String[] {"username", "password", "phone"}) {
                b.startInnerElement(field, NamespaceURIs.JABBER_IQ_REGISTER).endInnerElement();
            }
        }
        return b.endInnerElement().build();
    }

    @Override
    protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext runtime, SessionContext session) {
        Map<String, String> fields = new HashMap<String, String>();
        try {
            XMLElement query = stanza.getSingleInnerElementsNamed("query", NamespaceURIs.JABBER_IQ_REGISTER);
            for (XMLElement e : query.getInnerElements()) {
                XMLText text = e.getInnerText();
                fields.put(e.getName(), text == null ? "" : text.getText().trim());
            }
        } catch (Exception e) {
            return error(stanza, new Refused(StanzaErrorCondition.BAD_REQUEST, "-4099 bad register request"));
        }
        try {
            String username;
            synchronized (state) {
                if (loggedIn(session)) {
                    username = session.getInitiatingEntity().getNode();
                    if (fields.containsKey("remove")) {
                        deleteAccount(username);
                    } else {
                        checkPassword(fields.get("password"));
                        state.user(username).put("password", fields.get("password"));
                    }
                } else if (fields.containsKey("code")) {
                    username = resetPassword(fields);
                } else {
                    username = createAccount(fields);
                }
            }
            System.out.println("register: " + fields.keySet() + " done for " + username);
            return StanzaBuilder.createDirectReply(stanza, true, IQStanzaType.RESULT)
                    .startInnerElement("query", NamespaceURIs.JABBER_IQ_REGISTER)
                    .startInnerElement("username", NamespaceURIs.JABBER_IQ_REGISTER).addText(username).endInnerElement()
                    .endInnerElement().build();
        } catch (Refused r) {
            System.out.println("register: " + fields.keySet() + " refused: " + r.getMessage());
            return error(stanza, r);
        }
    }

    private static Stanza error(IQStanza stanza, Refused r) {
        StanzaErrorType type = r.condition == StanzaErrorCondition.CONFLICT ? StanzaErrorType.CANCEL
                : r.condition == StanzaErrorCondition.NOT_AUTHORIZED ? StanzaErrorType.AUTH : StanzaErrorType.MODIFY;
        return ServerErrorResponses.getStanzaError(r.condition, stanza, type, r.getMessage(), "en", null);
    }

    private String createAccount(Map<String, String> fields) throws Refused {
        String username = fields.get("username");
        String phone = fields.get("phone");
        if (username == null || username.isEmpty()) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4140 username missing");
        }
        if (username.length() < 3) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4141 " + username + " name too short");
        }
        if (username.length() > 20) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4142 " + username + " name too long");
        }
        if (!username.matches("u[a-z0-9_-]+")) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4143 " + username + " name format invalid");
        }
        checkPassword(fields.get("password"));
        checkPhone(phone);
        if (state.userByPhone(phone) != null) {
            throw new Refused(StanzaErrorCondition.CONFLICT, "-4139 " + phone + " phone is registered");
        }
        if (state.user(username) != null || state.controller(username) != null) {
            throw new Refused(StanzaErrorCondition.CONFLICT, "-4112 " + username + " user exists");
        }
        JSONObject user = new JSONObject()
                .put("password", fields.get("password")).put("phone", phone)
                .put("nickname", username.substring(1)).put("sex", 0)
                .put("country", "").put("province", "").put("city", "").put("location", "")
                .put("signature", "").put("photo", "")
                .put("prefs", new JSONObject().put("t", 0).put("sal", 0))
                .put("controllers", new JSONArray()).put("msgs", new JSONArray()).put("tags", new JSONArray());
        state.root.getJSONObject("users").put(username, user);
        return username;
    }

    private String resetPassword(Map<String, String> fields) throws Refused {
        String phone = fields.get("phone");
        checkPhone(phone);
        // In this stub, any non-empty code is accepted and never compared with anything. So once
        // the phone is well formed, the presence of a code alone replaces the password of the
        // account holding that phone.
        if (fields.get("code").isEmpty()) {
            throw new Refused(StanzaErrorCondition.NOT_AUTHORIZED, "-4147 code missing");
        }
        String username = state.userByPhone(phone);
        if (username == null) {
            throw new Refused(StanzaErrorCondition.ITEM_NOT_FOUND, "-4115 " + phone + " no account has this phone");
        }
        checkPassword(fields.get("password"));
        state.user(username).put("password", fields.get("password"));
        return username;
    }

    private void deleteAccount(String username) {
        state.root.getJSONObject("users").remove(username);
        JSONObject controllers = state.root.getJSONObject("controllers");
        for (String id : controllers.keySet()) {
            JSONObject inUse = controllers.getJSONObject(id).optJSONObject("inUse");
            if (inUse != null && username.equals(inUse.optString("user"))) {
                controllers.getJSONObject(id).remove("inUse");
            }
        }
    }

    private static void checkPassword(String password) throws Refused {
        if (password == null || password.isEmpty()) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4140 password missing");
        }
        if (password.length() < 6) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4144 password too short");
        }
        if (password.length() > 20) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4145 password too long");
        }
        if (!password.matches("\\S+")) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4146 password format invalid");
        }
    }

    private static void checkPhone(String phone) throws Refused {
        if (phone == null || !phone.matches("(\\+?[0-9]{1,4}-)?[0-9]{5,20}")) {
            throw new Refused(StanzaErrorCondition.NOT_ACCEPTABLE, "-4140 " + phone + " phone format invalid");
        }
    }
}
