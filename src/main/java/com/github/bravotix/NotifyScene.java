package com.github.bravotix;

/**
 * A reminder scene; its tag prefixes the keys its show counts are kept under.
 */
public final class NotifyScene {
    private final String tag;

    public NotifyScene(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}
