package app.core;

import com.github.selledor.XapkActivity;

/** An install ready to hand to the system: the archive it came from, and how to start it. */
public abstract class InstallAction {
    public final Object sourcePath;

    protected InstallAction(Object sourcePath) {
        this.sourcePath = sourcePath;
    }

    public abstract void start(XapkActivity activity, String sourcePath);
}
