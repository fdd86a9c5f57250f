package app.core;

/** A cancellable action: its own flag and the worker running it (CancelDispatcher kind 0 cancels both). */
public class ActionTask {
    public Flag cancelFlag;
    public Holder worker;
}
