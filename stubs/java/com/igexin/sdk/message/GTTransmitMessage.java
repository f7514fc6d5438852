// Stand-in for the Getui push SDK (com.igexin.sdk), written for the app's push intent service.
package com.igexin.sdk.message;

/**
 * A pass-through push message: its payload as sent.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
