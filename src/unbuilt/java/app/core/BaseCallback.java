package app.core;

public interface BaseCallback extends AdResult {}
