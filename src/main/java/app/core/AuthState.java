package app.core;

/** The sign-in flow's shared state: the last state string the auth screen was started with. */
public final class AuthState {
    public static final AuthState INSTANCE = new AuthState();
    public String lastState;
}
