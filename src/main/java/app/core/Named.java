package app.core;

public interface Named {
    String getName();
}
