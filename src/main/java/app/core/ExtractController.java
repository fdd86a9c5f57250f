package app.core;

/** Answers an extractor's password and debug questions. */
public interface ExtractController {
    String getPassword();
    boolean isDebug();
}
