package app.core;

/** The client of the session service (its proxy is a SessionService). */
public class SessionClient extends GmsClientBase {
}
