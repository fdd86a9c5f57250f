package app.core;

public interface Task3 {

    boolean canStart();

    boolean isEquivalentTo(Task3 other);

    void clear();

    boolean isComplete();

    boolean isCancelled();

    boolean isRunning();

    void pause();

    void start();
}
