package app.core;

/**
 * One base address a stream can be fetched from: its url, the service location it belongs to,
 * its priority (lower is preferred) and its weight among endpoints of the same priority.
 */
public final class WeightedEndpoint {
    public final String url;
    public final String location;
    public final int priority;
    public final int weight;

    public WeightedEndpoint(String url, String location, int priority, int weight) {
        this.url = url;
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
