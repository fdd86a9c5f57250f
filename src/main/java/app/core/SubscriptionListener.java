package app.core;

/**
 * Told when the premium state changes (SubscriptionManager's listeners).
 */
public interface SubscriptionListener {
    void onSubscriptionChanged();
}
