package app.core;

/** The owner that a ServiceHolder kind 2 pairs with its pool of three reusable objects. */
public interface ResourceOwner {
}
