package app.core;

/**
 * The panel that a ProviderHolder keeps and its ScrollTracker watches.
 */
public class DataProvider extends ListPanel {
}
