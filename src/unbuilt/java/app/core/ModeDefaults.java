/*
 * Builds four shared ClientMode constants once, in the static initializer. Together they cover
 * every combination of no client or Client.SHARED with the boolean flag false or true.
 */
package app.core;

public abstract class ModeDefaults {

    public static final ClientMode WITHOUT_CLIENT;

    public static final ClientMode WITHOUT_CLIENT_FLAGGED;

    public static final ClientMode WITH_CLIENT;

    public static final ClientMode WITH_CLIENT_FLAGGED;

    static {
        WITHOUT_CLIENT = new ClientMode(null, false);
        WITHOUT_CLIENT_FLAGGED = new ClientMode(null, true);
        Client client = Client.SHARED;
        WITH_CLIENT = new ClientMode(client, false);
        WITH_CLIENT_FLAGGED = new ClientMode(client, true);
    }
}
