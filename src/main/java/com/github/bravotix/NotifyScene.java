package com.github.bravotix;

/**
 * A reminder scene; its tag prefixes the keys its show counts are kept under.
 */
public final class NotifyScene {
    public static final NotifyScene SCENE_ANALYSIS = new NotifyScene("analysis");
    public static final NotifyScene SCENE_CLEANER = new NotifyScene("cleaner");
    private final String tag;

    public NotifyScene(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}
