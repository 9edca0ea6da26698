package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The stand-in server's accounts and sign-ins. Each user has a link token, which the app sends
 * RSA-encrypted as user_token ("token" or "token:time"), and CAS tickets (CASTGC) from the sign-in
 * pages, which the app sends as new_user_token until the server takes one as the link token.
 */
public class Users {
    public static class User {
        public int id;
        public String netId;
        public String password;
        public String type = "student";
        public String name;
        public String nickname;
        public String portrait;
        public String stuId;
        public String college;
        public String academy;
        public String major;
        public String token;
        public final List<String> expiredTokens = new ArrayList<>();
    }

    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> tickets = new HashMap<>();
    private int nextId = 1;

    /** Creates an account that the sign-in pages accept. */
    public User add(String netId, String password, String name) {
        User user = new User();
        user.id = nextId++;
        user.netId = netId;
        user.password = password;
        user.name = name;
        user.stuId = String.valueOf(2150000000L + user.id);
        byId.put(user.id, user);
        return user;
    }

    public User byId(int id) {
        return byId.get(id);
    }

    public User byNetId(String netId) {
        for (User user : byId.values()) {
            if (user.netId.equals(netId)) {
                return user;
            }
        }
        return null;
    }

    /** The account whose net id and password these are, or null. */
    public User check(String netId, String password) {
        User user = byNetId(netId);
        return user != null && user.password.equals(password) ? user : null;
    }

    /** A new CAS ticket (the CASTGC value) for a user who just signed in. */
    public String newTicket(User user) {
        String ticket = "TGT-" + UUID.randomUUID();
        tickets.put(ticket, user);
        return ticket;
    }

    /** A new link token for a user who just signed in on the link sign-in page. */
    public String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** The call's CAS ticket becomes its user's token: the reply says token_did_update. */
    void takeTicket(Call call) {
        User user = tickets.remove(call.ticket);
        user.token = call.ticket;
        call.tokenDidUpdate = true;
    }

    /** Ends the user's sign-in: the current token then answers "login expired" (302). */
    public void expire(User user) {
        if (user.token != null) {
            user.expiredTokens.add(user.token);
        }
        user.token = null;
    }

    /**
     * The user that the call signs in as. A valid CAS ticket in new_user_token becomes the user's
     * token when the reply succeeds (it then says token_did_update); otherwise user_token must
     * decrypt to the current token. An expired token answers 302, anything else that fails 300.
     */
    User authenticate(Call call) throws Status {
        User user = byId.get(call.intParam("user_id", 0));
        if (user == null) {
            throw new Status(Status.UNLOGIN, "未登录");
        }
        String ticket = call.param("new_user_token");
        if (ticket != null && tickets.get(ticket) == user) {
            // Taken as the token once the reply succeeds (the app resets its token only then).
            call.ticket = ticket;
            return user;
        }
        if (ticket != null && ticket.equals(user.token)) {
            // Sent with the same ticket before the app heard that an earlier request made it the token.
            return user;
        }
        String sent = call.param("user_token");
        String token = sent == null ? null : decrypt(sent);
        if (token != null && token.contains(":")) {
            token = token.substring(0, token.lastIndexOf(':'));
        }
        if (token != null && token.equals(user.token)) {
            return user;
        }
        if (token != null && user.expiredTokens.contains(token)) {
            throw new Status(Status.LOGIN_EXPIRE, "身份验证已经过期，请重新登录");
        }
        throw new Status(Status.UNLOGIN, "未登录");
    }

    // The key pair shipped with the app for the stand-in (assets/omg.p12, assets/public_key.der).
    private static PrivateKey privateKey;
    private static PublicKey publicKey;

    private static synchronized void loadKeys() {
        if (privateKey != null) {
            return;
        }
        try (InputStream p12 = new FileInputStream("src/main/assets/omg.p12");
             InputStream der = new FileInputStream("src/main/assets/public_key.der")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(p12, null);
            String alias = store.aliases().nextElement();
            privateKey = (PrivateKey) store.getKey(alias, new char[0]);
            publicKey = CertificateFactory.getInstance("X.509").generateCertificate(der).getPublicKey();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA-encrypts text with the app's public key, Base64-encoded (as the app reads it). */
    public static String encrypt(String text) {
        loadKeys();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts Base64 RSA text that the app encrypted with the public key; null if it can't. */
    public static String decrypt(String base64) {
        loadKeys();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
