package link.xjtu.user.model;

/**
 * Posted when the server says the sign-in is missing or expired.
 */
public class LoginEvent {
}
