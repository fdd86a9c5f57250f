package app.core;

/** What handles the requests of a ManagerHub kind 26 queue on its single worker thread (its second). */
public interface RequestHandler {
}
