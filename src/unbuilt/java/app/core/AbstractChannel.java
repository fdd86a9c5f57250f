package app.core;

public abstract class AbstractChannel implements Channel {}
