package com.github.lorvono.space;

/** The type of the optional view a cleaner fragment puts above its result list (none by default). */
public interface ji7Placeholder {
}
