package app.core;

public interface ViewProvider {
    /**
     * Implementers supply the AdResult shown as their view.
     */
    AdResult getView();
}
