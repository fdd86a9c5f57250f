package app.core;

/** A command a media session runs on itself. */
public interface MediaCommand {
    void run(Object session);
}
