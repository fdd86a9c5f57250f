package app.core;

/** The lock of the premium recall offers' stored state. */
public final class PremiumRecallStateStore {
    public static final PremiumRecallStateStore INSTANCE = new PremiumRecallStateStore();

    private PremiumRecallStateStore() {
    }
}
