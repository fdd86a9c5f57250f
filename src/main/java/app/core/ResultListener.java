package app.core;

// A listener of results: a path-mapping result (prefix replaced by replacement, or cleared) with its value. The
// analysis adapter also registers it with SubscriptionManager, so it hears subscription changes (none by default)
public interface ResultListener extends SubscriptionListener {

    default void onResult(String prefix, String replacement, boolean clear, Object value) {
    }

    @Override
    default void onSubscriptionChanged() {
    }
}
