package app.core;

/** A worker of an ActionTask and the signal that stops it. */
public class Holder {
    public CancelSignal signal;
}
