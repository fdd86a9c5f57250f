package caldevia;

import app.core.DialogFactory;

/** The dialog factory in use. */
public final class DialogFactories {
    public static DialogFactory get() {
        return DialogFactory.instance;
    }
}
