/*
 * Runs an embedded Vysper XMPP server on Files.HOST port 5222, with TLS from a JKS keystore, and
 * logs in Smack clients against it: "svr", whose incoming chat bodies go to Commands.dispatch and
 * whose outgoing messages leave 200 ms later on one scheduler thread, and one client per
 * controller flagged online. start must run first, since the other methods use server, svr and
 * clientSsl. Reflection cuts Vysper's stanza processor and relay pools to one thread each, so one
 * session's stanzas keep their order. Controller logins and logouts run in turn on a single-thread
 * executor. The bindings kept in the State JSON drive roster pushes to a user's logged-in sessions
 * and directed presences from the controller's client, and a controller client clears "inUse" when
 * the bound user's "unavailable" presence arrives.
 */
package stub.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.LocalDeliveryUtils;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.inbound.DeliveringInternalInboundStanzaRelay;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.RosterStanzaUtils;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.protocol.QueuedStanzaProcessor;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The XMPP side: Vysper on 127.0.0.1:5222 (STARTTLS required, SASL PLAIN, registration with phone),
 * the svr account (a Smack client answering chat bodies through {@link Commands}) and one Smack
 * client per online controller, whose presence (show "chat") reaches the users bound to it.
 * Methods that change bindings expect the caller to hold the state's lock.
 */
public class Xmpp {

    public static final String DOMAIN = "xmpp.example";
    public static final int PORT = 5222;

    private final State state;
    private final Accounts accounts;
    private XMPPServer server;
    private SSLContext clientSsl;
    private AbstractXMPPConnection svr;
    private Commands commands;
    private final Map<String, AbstractXMPPConnection> online = new ConcurrentHashMap<String, AbstractXMPPConnection>();
    private final ExecutorService links = Executors.newSingleThreadExecutor();
    private final AtomicInteger pushes = new AtomicInteger();

    public Xmpp(State state) {
        this.state = state;
        this.accounts = new Accounts(state, DOMAIN);
    }

    /** Starts Vysper, logs in svr and the online controllers. */
    public void start(Path keystore, String password, Commands commands) throws Exception {
        this.commands = commands;
        OpenStorageProviderRegistry registry = new OpenStorageProviderRegistry();
        registry.add(accounts);
        server = new XMPPServer(DOMAIN);
        server.addEndpoint(new LocalEndpoint());
        server.setStorageProviderRegistry(registry);
        server.setTLSCertificateInfo(keystore.toFile(), password);
        server.start();
        // Vysper hands stanzas, and then their delivery, to pools of threads, which can take one
        // session's stanzas (so the commands and their replies) out of order: one thread each.
        oneThread(field(server.getServerRuntimeContext().getStanzaProcessor(), QueuedStanzaProcessor.class, "executor"));
        Object relay = field(server.getServerRuntimeContext().getStanzaRelay(), StanzaRelayBroker.class, "internalRelay");
        oneThread(field(relay, DeliveringInternalInboundStanzaRelay.class, "executor"));
        server.addModule(new Register.Module(state));

        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, password.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        clientSsl = SSLContext.getInstance("TLS");
        clientSsl.init(null, tmf.getTrustManagers(), null);
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");

        String svrPassword;
        synchronized (state) {
            svrPassword = state.root.getString("svrPassword");
        }
        svr = connect("svr", svrPassword);
        svr.addSyncStanzaListener(stanza -> {
            Message m = (Message) stanza;
            if (m.getBody() != null && m.getFrom() != null && m.getType() != Message.Type.error) {
                System.out.println("<- " + m.getFrom() + ": " + Commands.shorten(m.getBody()));
                this.commands.dispatch(m.getFrom(), m.getBody());
            }
        }, StanzaTypeFilter.MESSAGE);
        svr.sendStanza(new Presence(Presence.Type.available));

        JSONObject controllers;
        synchronized (state) {
            controllers = new JSONObject(state.root.getJSONObject("controllers").toString());
        }
        List<Future<?>> logins = new ArrayList<Future<?>>();
        for (String id : controllers.keySet()) {
            if (controllers.getJSONObject(id).optBoolean("online", true)) {
                logins.add(setOnline(id, true));
            }
        }
        for (Future<?> login : logins) {
            login.get();
        }
    }

    /** Logs an internal client in; a failed stream setup is tried again, up to three times. */
    private AbstractXMPPConnection connect(String user, String password) throws Exception {
        for (int attempt = 1; ; attempt++) {
            try {
                return connectOnce(user, password);
            } catch (Exception e) {
                if (attempt == 3) {
                    throw e;
                }
                System.out.println(user + " could not log in (" + e + "), trying again");
            }
        }
    }

    private AbstractXMPPConnection connectOnce(String user, String password) throws Exception {
        XMPPTCPConnectionConfiguration.Builder b = XMPPTCPConnectionConfiguration.builder();
        b.setHost(Files.HOST).setPort(PORT).setServiceName(DOMAIN);
        b.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        b.setCustomSSLContext(clientSsl);
        b.setHostnameVerifier((host, session) -> true);
        b.setSendPresence(false);
        b.setResource("stub");
        AbstractXMPPConnection c = new XMPPTCPConnection(b.build());
        c.setPacketReplyTimeout(15000);
        c.connect();
        c.login(user, password);
        return c;
    }

    /** Sends a chat message from svr to a JID (a user's full or bare JID). */
    public void send(final String to, final String body) {
        // As over a network, a reply comes a moment after its request: the app starts listening
        // for it (on another thread) only after sending the request.
        wire.schedule(() -> sendNow(to, body), 200, TimeUnit.MILLISECONDS);
    }

    private final ScheduledExecutorService wire = Executors.newSingleThreadScheduledExecutor();

    private void sendNow(String to, String body) {
        try {
            Message m = new Message(to, Message.Type.chat);
            m.setBody(body);
            svr.sendStanza(m);
            System.out.println("-> " + to + ": " + Commands.shorten(body));
        } catch (Exception e) {
            System.out.println("cannot send to " + to + ": " + e);
        }
    }

    /** Sends a chat message from svr to a user ("u…"), addressed to its bare JID. */
    public void push(String user, String body) {
        send(user + "@" + DOMAIN, body);
    }

    /** The full JIDs of a user's sessions that are logged in now. */
    public List<String> sessions(String user) {
        Entity bare = EntityImpl.parseUnchecked(user + "@" + DOMAIN);
        List<String> jids = new ArrayList<String>();
        for (String resource : server.getServerRuntimeContext().getResourceRegistry().getBoundResources(bare, true)) {
            jids.add(user + "@" + DOMAIN + "/" + resource);
        }
        return jids;
    }

    /** Whether a controller is logged in. */
    public boolean isOnline(String ctrlID) {
        return online.containsKey(ctrlID);
    }

    /**
     * Sets a controller's "online" flag and logs it in (its users then get its presence, show
     * "chat") or out (they get "unavailable"). The login or logout runs on its own thread, so this
     * returns at once; it may be called under the state's lock.
     */
    public Future<?> setOnline(String ctrlID, boolean on) {
        String password;
        synchronized (state) {
            state.controller(ctrlID).put("online", on);
            password = state.controller(ctrlID).getString("password");
        }
        return links.submit(() -> {
            try {
                if (on && !online.containsKey(ctrlID)) {
                    AbstractXMPPConnection c = connect(ctrlID, password);
                    c.addAsyncStanzaListener(stanza -> leave(ctrlID, (Presence) stanza), StanzaTypeFilter.PRESENCE);
                    c.sendStanza(new Presence(Presence.Type.available, "online", 1, Presence.Mode.chat));
                    online.put(ctrlID, c);
                } else if (!on && online.containsKey(ctrlID)) {
                    online.remove(ctrlID).disconnect(new Presence(Presence.Type.unavailable));
                }
            } catch (Exception e) {
                System.out.println("controller " + ctrlID + " cannot go " + (on ? "online" : "offline") + ": " + e);
                synchronized (state) {
                    state.controller(ctrlID).put("online", online.containsKey(ctrlID));
                }
            }
        });
    }

    /** A user who goes offline leaves the controller he was in. */
    private void leave(String ctrlID, Presence presence) {
        if (presence.getType() != Presence.Type.unavailable || presence.getFrom() == null) {
            return;
        }
        String user = presence.getFrom().split("@")[0];
        synchronized (state) {
            JSONObject ctrl = state.controller(ctrlID);
            JSONObject inUse = ctrl == null ? null : ctrl.optJSONObject("inUse");
            if (inUse != null && user.equals(inUse.optString("user"))) {
                ctrl.remove("inUse");
                System.out.println(user + " went offline and left " + ctrlID);
            }
        }
    }

    /**
     * Binds a controller to a user (or updates the binding): the user's roster gets the entry (a
     * roster push to its sessions) and, when the controller is online, its presence. Call under
     * the state's lock.
     */
    public void bind(String user, String ctrlID, String role, String nick, int scene, int no) {
        JSONObject u = state.user(user);
        JSONArray bindings = u.optJSONArray("controllers");
        if (bindings == null) {
            bindings = new JSONArray();
            u.put("controllers", bindings);
        }
        JSONObject b = State.find(bindings, "id", ctrlID);
        if (b == null) {
            b = new JSONObject().put("id", ctrlID);
            bindings.put(b);
        }
        b.put("role", role).put("nick", nick).put("scene", scene).put("no", no);
        updateRoster(user, ctrlID);
        presence(ctrlID, user, true);
    }

    /** Takes a controller from a user: a roster push removing it, then "unavailable". */
    public void unbind(String user, String ctrlID) {
        JSONObject u = state.user(user);
        if (u == null || u.optJSONArray("controllers") == null
                || State.remove(u.getJSONArray("controllers"), "id", ctrlID) == 0) {
            return;
        }
        JSONObject ctrl = state.controller(ctrlID);
        JSONObject inUse = ctrl == null ? null : ctrl.optJSONObject("inUse");
        if (inUse != null && user.equals(inUse.optString("user"))) {
            ctrl.remove("inUse");
        }
        rosterPush(user, new RosterItem(EntityImpl.parseUnchecked(ctrlID + "@" + DOMAIN), SubscriptionType.REMOVE));
        presence(ctrlID, user, false);
    }

    /** Pushes the user's roster entry of a controller again (after its nick, scene, no or role changed). */
    public void updateRoster(String user, String ctrlID) {
        JSONObject b = state.binding(user, ctrlID);
        if (b != null) {
            rosterPush(user, accounts.controllerItem(ctrlID, b));
        }
    }

    private void rosterPush(String user, RosterItem item) {
        ResourceRegistry registry = server.getServerRuntimeContext().getResourceRegistry();
        Entity bare = EntityImpl.parseUnchecked(user + "@" + DOMAIN);
        if (registry.getBoundResources(bare, true).isEmpty()) {
            // not logged in (Vysper then has no resource list for him): he reads his roster at login
            return;
        }
        for (String resource : registry.getInterestedResources(bare)) {
            LocalDeliveryUtils.relayToResourceDirectly(registry, resource,
                    RosterStanzaUtils.createRosterItemPushIQ(new EntityImpl(bare, resource), "push" + pushes.incrementAndGet(), item));
        }
    }

    /** A directed presence of an online controller to a user. */
    private void presence(String ctrlID, String user, boolean available) {
        AbstractXMPPConnection c = online.get(ctrlID);
        if (c == null) {
            return;
        }
        Presence p = available ? new Presence(Presence.Type.available, "online", 1, Presence.Mode.chat)
                : new Presence(Presence.Type.unavailable);
        p.setTo(user + "@" + DOMAIN);
        try {
            c.sendStanza(p);
        } catch (Exception e) {
            System.out.println("presence of " + ctrlID + " to " + user + " not sent: " + e);
        }
    }

    /** Vysper's TCP endpoint, listening on Files.HOST only. */
    private static class LocalEndpoint implements Endpoint {
        private ServerRuntimeContext runtime;
        private NioSocketAcceptor acceptor;

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext serverRuntimeContext) {
            runtime = serverRuntimeContext;
        }

        @Override
        public void start() throws IOException {
            acceptor = new NioSocketAcceptor();
            DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
            filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            acceptor.setFilterChainBuilder(filters);
            XmppIoHandlerAdapter adapter = new XmppIoHandlerAdapter() {
                /**
                 * The client closed its side. Vysper was made for MINA 2.0.2, which had no such
                 * event; closing the session lets Vysper tell the contacts "unavailable".
                 */
                @Override
                public void inputClosed(IoSession session) {
                    session.closeNow();
                }
            };
            adapter.setServerRuntimeContext(runtime);
            acceptor.setHandler(adapter);
            acceptor.setReuseAddress(true);
            acceptor.bind(new InetSocketAddress(Files.HOST, PORT));
        }

        @Override
        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }
    }

    private static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void oneThread(Object executor) {
        ((ThreadPoolExecutor) executor).setCorePoolSize(1);
        ((ThreadPoolExecutor) executor).setMaximumPoolSize(1);
    }
}
