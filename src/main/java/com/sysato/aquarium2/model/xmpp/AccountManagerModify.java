/*
 * Every operation builds a Registration IQ from a map of fields, sends it to the server's service
 * name and blocks until the reply with the same stanza id arrives, so callers should not run these
 * methods on the UI thread. getInstance keeps one instance per connection. Account creation and
 * password reset work before login; deletion needs the logged-in session whose account it removes.
 */
package com.sysato.aquarium2.model.xmpp;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.iqregister.packet.Registration;

/**
 * Account operations by XEP-0077 in-band registration, on Smack's Registration IQ: account
 * creation with extra attributes such as the phone, the password reset by phone and code on a
 * connection that is not logged in, and deleting the logged-in account. Refusals arrive as
 * XMPPErrorException, whose error text starts with the server's state code.
 */
public class AccountManagerModify {

    /**
     * Keyed weakly by connection. All access goes through the synchronized getInstance, because
     * WeakHashMap itself is not thread-safe.
     */
    private static final Map<AbstractXMPPConnection, AccountManagerModify> INSTANCES =
            new WeakHashMap<AbstractXMPPConnection, AccountManagerModify>();

    private final AbstractXMPPConnection connection;

    private AccountManagerModify(AbstractXMPPConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the instance that works on this connection.
     */
    public static synchronized AccountManagerModify getInstance(AbstractXMPPConnection connection) {
        // Returns the same instance for the same connection; because the method is synchronized,
        // two threads cannot create two instances for one connection.
        AccountManagerModify manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new AccountManagerModify(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    /**
     * Asks the server for its registration form; true when it answers with one.
     */
    public boolean supportsAccountCreation() throws SmackException.NoResponseException,
            XMPPException.XMPPErrorException, SmackException.NotConnectedException {
        // An empty Registration keeps the get type, so it asks for the form instead of submitting
        // one.
        return send(new Registration()).getType() != IQ.Type.error;
    }

    /**
     * Creates an account.
     *
     * @param username   the account, e.g. "u" + user name
     * @param password   its password
     * @param attributes further fields, e.g. "phone"
     * @param activity   the calling screen (not used here)
     */
    public void createAccount(String username, String password, Map<String, String> attributes, Activity activity)
            throws SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException {
        // Copies attributes so the caller's map is left unchanged, then puts username and password
        // after it, so these two override the same keys in attributes; a null attributes map
        // throws NullPointerException here.
        Map<String, String> fields = new HashMap<String, String>(attributes);
        fields.put("username", username);
        fields.put("password", password);
        send(set(fields));
    }

    /**
     * Sets a new password on the account of this phone, proved by code. Needs no login.
     *
     * @return the name of the account whose password was set; user when the server names none
     */
    public String changePassword(String user, String pwd, String phone, String code)
            throws SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("username", user);
        fields.put("password", pwd);
        fields.put("phone", phone);
        fields.put("code", code);
        // Example: for user u123, a reply naming username u456 returns u456; a reply without
        // attributes, or with an empty username, returns u123.
        IQ result = send(set(fields));
        if (result instanceof Registration && ((Registration) result).getAttributes() != null) {
            String name = ((Registration) result).getAttributes().get("username");
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return user;
    }

    /**
     * Deletes the logged-in account.
     */
    public void deleteAccount() throws SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException {
        Map<String, String> fields = new HashMap<String, String>();
        // The empty remove entry goes out as the remove element that, in XEP-0077, asks the server
        // to cancel the registration of the account the connection is logged in as.
        fields.put("remove", "");
        send(set(fields));
    }

    private static Registration set(Map<String, String> fields) {
        Registration registration = new Registration(fields);
        // Without this the IQ keeps Smack's default get type, and the server would answer with the
        // form instead of acting on the fields.
        registration.setType(IQ.Type.set);
        return registration;
    }

    /**
     * Sends the request to the server and waits for its answer; an error answer throws.
     */
    private IQ send(Registration registration) throws SmackException.NoResponseException,
            XMPPException.XMPPErrorException, SmackException.NotConnectedException {
        // Addresses the server itself rather than a user.
        registration.setTo(connection.getServiceName());
        // Filters by stanza id so that only the reply to this request is taken. nextResultOrThrow
        // waits up to the connection's reply timeout, throwing NoResponseException on timeout and
        // XMPPErrorException on an error reply.
        return connection.createPacketCollectorAndSend(new StanzaIdFilter(registration.getStanzaId()), registration)
                .nextResultOrThrow();
    }
}
