// Stand-in for the ads module's ad unit store (ads SDK, not served).
package caldevia;

public interface AdStore {
    String getId();
}
