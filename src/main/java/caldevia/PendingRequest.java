package caldevia;

/** A request that a RequestHost keeps until it is sent. */
public class PendingRequest {
}
