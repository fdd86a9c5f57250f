package app.core;

/** Hands a USB broadcast to its target connection spec (SwitchRunnable 12). */
public final class UsbEventCallback {
    public final Object target;

    public UsbEventCallback(Object target) {
        this.target = target;
    }
}
