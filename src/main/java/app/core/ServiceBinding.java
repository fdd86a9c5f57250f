package app.core;

/** A bound playback service: while the binding is active, its host's player can be set to a state. */
public final class ServiceBinding {
    public interface StatePlayer {
        void setState(int state, boolean playWhenReady);
    }

    public static final class Flags {
        public boolean active;
    }

    public static final class Host {
        public StatePlayer player;
    }

    public final Flags flags = new Flags();
    public final Host host;

    public ServiceBinding(Host host) {
        this.host = host;
    }
}
