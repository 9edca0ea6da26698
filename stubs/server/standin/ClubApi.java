package standin;

/**
 * The stand-in server's endpoints of this area (see Server).
 */
public class ClubApi implements Server.Api {
    @Override
    public void register(Server server) {
    }
}
