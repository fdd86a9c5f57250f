package com.github.obrivik.utils;

/**
 * The kind of media a downloaded file should hold.
 */
public enum ResourceType {
    IMAGE,
    VIDEO
}
