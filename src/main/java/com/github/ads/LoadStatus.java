package com.github.ads;

/** How an ad load ended: loaded, found ready in the pool meanwhile, timed out, or skipped for a premium user. */
public enum LoadStatus {
    SUCCESS,
    PARALLEL_SUCCESS,
    FAILED_TIME_OUT,
    FAILED_PREMIUM
}
