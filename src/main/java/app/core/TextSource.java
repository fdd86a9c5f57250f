package app.core;

/** Gives the root folder a text source reads under. */
public interface TextSource {
    String getRootPath();
}
