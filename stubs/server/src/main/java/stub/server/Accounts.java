package stub.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.modules.roster.AskSubscriptionType;
import org.apache.vysper.xmpp.modules.roster.Roster;
import org.apache.vysper.xmpp.modules.roster.RosterGroup;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.RosterManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vysper's storage for accounts and rosters, read from the {@link State}: the svr account, the users
 * and the controllers log in with the passwords kept there, and each roster is worked out from the
 * user's controller bindings (a user sees its controllers with the groups nick=, scene=, no=, role=,
 * ver=; a controller sees its users). Both sides are "both" subscriptions, so presence flows each way.
 */
public class Accounts implements UserAuthorization, AccountManagement, RosterManager {

    private final State state;
    private final String domain;

    public Accounts(State state, String domain) {
        this.state = state;
        this.domain = domain;
    }

    /** The password of an account, or null when there is none. */
    private String password(String local) {
        synchronized (state) {
            if ("svr".equals(local)) {
                return state.root.getString("svrPassword");
            }
            JSONObject o = state.user(local);
            if (o == null) {
                o = state.controller(local);
            }
            return o == null ? null : o.optString("password", null);
        }
    }

    @Override
    public boolean verifyCredentials(Entity jid, String passwordCleartext, Object credentials) {
        return verifyCredentials(jid.getNode(), passwordCleartext, credentials);
    }

    @Override
    public boolean verifyCredentials(String username, String passwordCleartext, Object credentials) {
        String local = username.contains("@") ? username.substring(0, username.indexOf('@')) : username;
        String password = password(local);
        return password != null && password.equals(passwordCleartext);
    }

    @Override
    public boolean verifyAccountExists(Entity jid) {
        return jid.getNode() != null && password(jid.getNode()) != null;
    }

    @Override
    public void addUser(Entity username, String password) throws AccountCreationException {
        synchronized (state) {
            if (verifyAccountExists(username)) {
                throw new AccountCreationException("account exists");
            }
            JSONObject user = new JSONObject().put("password", password);
            state.root.getJSONObject("users").put(username.getNode(), user);
        }
    }

    @Override
    public void changePassword(Entity username, String password) throws AccountCreationException {
        synchronized (state) {
            JSONObject user = state.user(username.getNode());
            if (user == null) {
                throw new AccountCreationException("no such account");
            }
            user.put("password", password);
        }
    }

    /** The roster item of a controller as its user sees it. */
    RosterItem controllerItem(String ctrlID, JSONObject binding) {
        JSONObject ctrl = state.controller(ctrlID);
        List<RosterGroup> groups = new ArrayList<RosterGroup>();
        groups.add(new RosterGroup("nick=" + binding.optString("nick")));
        groups.add(new RosterGroup("scene=" + binding.optInt("scene")));
        groups.add(new RosterGroup("no=" + binding.optInt("no")));
        groups.add(new RosterGroup("role=" + binding.optString("role")));
        groups.add(new RosterGroup("ver=" + (ctrl == null ? "" : ctrl.optString("ver"))));
        return new RosterItem(EntityImpl.parseUnchecked(ctrlID + "@" + domain), ctrlID, SubscriptionType.BOTH,
                AskSubscriptionType.NOT_SET, groups);
    }

    @Override
    public Roster retrieve(Entity jid) {
        final Map<Entity, RosterItem> items = new LinkedHashMap<Entity, RosterItem>();
        String local = jid.getNode();
        synchronized (state) {
            JSONObject user = local == null ? null : state.user(local);
            if (user != null) {
                JSONArray bindings = user.optJSONArray("controllers");
                for (int i = 0; bindings != null && i < bindings.length(); i++) {
                    JSONObject binding = bindings.getJSONObject(i);
                    if (state.controller(binding.getString("id")) != null) {
                        RosterItem item = controllerItem(binding.getString("id"), binding);
                        items.put(item.getJid(), item);
                    }
                }
            } else if (local != null && state.controller(local) != null) {
                JSONObject users = state.root.getJSONObject("users");
                for (String userID : users.keySet()) {
                    if (state.binding(userID, local) != null) {
                        Entity e = EntityImpl.parseUnchecked(userID + "@" + domain);
                        items.put(e, new RosterItem(e, userID, SubscriptionType.BOTH, AskSubscriptionType.NOT_SET));
                    }
                }
            }
        }
        return new Roster() {
            @Override
            public Iterator<RosterItem> iterator() {
                return items.values().iterator();
            }

            @Override
            public RosterItem getEntry(Entity contact) {
                return items.get(contact.getBareJID());
            }
        };
    }

    /** Rosters change only through the state; what clients ask to add is ignored. */
    @Override
    public void addContact(Entity jid, RosterItem rosterItem) {
    }

    @Override
    public RosterItem getContact(Entity jidUser, Entity jidContact) {
        return retrieve(jidUser).getEntry(jidContact);
    }

    @Override
    public void removeContact(Entity jid, Entity jidContact) {
    }
}
