package app.core;

import androidx.mediarouter.media.MediaRouter;

/**
 * Sets the media router's transfer and output-switcher parameters once the Cast flags are known
 * (DelegatingHolder.onComplete runs with this as its target).
 */
public final class CastRouterSetup {
    public static final CastLogger LOG = new CastLogger("CastRouterSetup");

    public final MediaRouter routerHelper;
    public final CastRouterOptions castOptions;
    public final OutputSwitcher outputSwitcher;
    public boolean outputSwitcherEnabled;
    public boolean mediaTransferEnabled;

    public CastRouterSetup(MediaRouter routerHelper, CastRouterOptions castOptions, OutputSwitcher outputSwitcher, boolean mediaTransferEnabled) {
        this.routerHelper = routerHelper;
        this.castOptions = castOptions;
        this.outputSwitcher = outputSwitcher;
        this.mediaTransferEnabled = mediaTransferEnabled;
    }
}
