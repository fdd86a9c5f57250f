package app.core;

import com.github.ads.LoadStatus;

/** Told how an ad load ended. */
public interface LoadStatusListener {
    void setLoadStatus(LoadStatus loadStatus);
}
