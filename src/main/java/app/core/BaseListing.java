package app.core;

/** The listing side of a listing callback (ListingCallback). */
public interface BaseListing {
}
