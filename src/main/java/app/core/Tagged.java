package app.core;

public interface Tagged {
    String getTag();
}
