package app.core;

/** The cast session (player) a join request was made for. */
public class JoinHolder {
    public final Object player;

    public JoinHolder(Object player) {
        this.player = player;
    }
}
