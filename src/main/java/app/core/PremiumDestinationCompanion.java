package app.core;

// The companion object of PremiumPageDestination (it declares no members of its own)
public final class PremiumDestinationCompanion {
}
