package app.core;

// A listener of analysis results; it also hears subscription changes (the analysis adapter is registered with
// SubscriptionManager to drop its ad rows once the user is premium)
public interface ResultListener extends SubscriptionListener {
}
