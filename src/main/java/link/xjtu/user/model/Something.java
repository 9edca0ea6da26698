package link.xjtu.user.model;

/**
 * The password of the key store in assets/omg.p12. The key pair shipped there is made for the
 * stand-in server and has an empty password.
 */
public class Something {
    public static String a() {
        return "";
    }
}
