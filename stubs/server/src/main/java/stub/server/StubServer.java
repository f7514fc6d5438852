/*
 * Creates the keystore if it is missing, loads the state and starts the HTTP/upload side and then
 * XMPP, and prints ready only after a test connection to the XMPP port succeeds.
 */
package stub.server;

import java.io.File;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's cloud (not the real service, which also commands the aquarium controllers
 * and so is not rebuilt here): an XMPP server for xmpp.example on 127.0.0.1:5222 whose account svr
 * answers the app's "cmd.…" chat commands from a state seeded by seed.json, controllers that are
 * XMPP users kept online, an HTTP side on 127.0.0.1:8025 and the upload socket on 127.0.0.1:32025.
 * Started by run.sh; prints a line with "ready" once port 5222 accepts connections.
 */
public class StubServer {

    /** Password of keystore.jks (and of its key). */
    public static final String KEYSTORE_PASSWORD = "stubpass";

    public static void main(String[] args) {
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("stand-in server failed to start: " + e);
            System.exit(1);
        }
    }

    private static void start() throws Exception {
        Path dir = Paths.get(System.getProperty("stub.dir", "stubs/server")).toAbsolutePath();
        Path keystore = dir.resolve("keystore.jks");
        if (!keystore.toFile().exists()) {
            makeKeystore(keystore);
        }
        State state = new State(dir.resolve("seed.json"));
        Xmpp xmpp = new Xmpp(state);
        Commands commands = new Commands(state, xmpp);
        new Files(state, commands, dir.resolve("data").resolve(Files.HOST)).start();
        xmpp.start(keystore, KEYSTORE_PASSWORD, commands);
        new Socket(Files.HOST, Xmpp.PORT).close();
        System.out.println("stand-in server ready: xmpp " + Files.HOST + ":" + Xmpp.PORT + " (" + Xmpp.DOMAIN + "), http "
                + Files.HOST + ":" + Files.HTTP_PORT + ", upload " + Files.HOST + ":" + Files.UPLOAD_PORT + ", trust store " + keystore);
    }

    /** A self-signed key for xmpp.example, localhost and 127.0.0.1, made with keytool. */
    private static void makeKeystore(Path keystore) throws Exception {
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "xmpp", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=xmpp.example", "-ext", "SAN=dns:xmpp.example,dns:localhost,ip:127.0.0.1",
                "-storetype", "JKS", "-keystore", keystore.toString(), "-storepass", KEYSTORE_PASSWORD,
                "-keypass", KEYSTORE_PASSWORD).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
    }
}
