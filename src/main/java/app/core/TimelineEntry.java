package app.core;

/** An item of a timeline, which ItemTimestamp pairs with a time. */
public class TimelineEntry {
}
