package app.core;

/** Where the requests of a ManagerHub kind 26 queue come from (its first). */
public interface RequestSource {
}
