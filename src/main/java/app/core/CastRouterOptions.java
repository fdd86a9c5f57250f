package app.core;

/** The app's media-route options for casting, which CastRouterSetup turns into MediaRouterParams. */
public class CastRouterOptions {
    public boolean remoteToLocalEnabled;
    public boolean outputSwitcherEnabled;
    public boolean sessionTransferEnabled;
    public boolean restrictedToSelfProviders;
}
