package app.core;

/** Registered with HostContext.listenOnActivityResult; answered once by the next activity result. */
public interface ActivityResultListener {
}
