package app.core;

import androidx.webkit.StartUpLocation;
import androidx.webkit.WebViewStartUpResult;
import java.util.List;

/** A WebView start-up that was not measured (this WebView reports no timings): every figure is null. */
public final class StartUpResult implements WebViewStartUpResult {
    public final int kind;

    public StartUpResult(int kind) {
        this.kind = kind;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List<StartUpLocation> getUiThreadBlockingStartUpLocations() {
        return null;
    }

    @Override
    public List<StartUpLocation> getNonUiThreadBlockingStartUpLocations() {
        return null;
    }
}
