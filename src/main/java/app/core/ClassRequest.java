package app.core;

/** A request for the target class of a key. */
public final class ClassRequest {
    public final ClassKey key;

    public ClassRequest(ClassKey key) {
        this.key = key;
    }

    public ClassKey getKey() {
        return key;
    }
}
