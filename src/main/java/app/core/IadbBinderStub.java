package app.core;

/** The ADB helper service's stub side: state is what IadbBinderProxy reads when the remote did not take a call. */
public final class IadbBinderStub {
    public static int state;
}
