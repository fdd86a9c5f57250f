package app.core;

/** The state of a split install session (SplitInstallState is its value form). */
public abstract class AbstractInstallState extends caldevia.InstallSession {
}
