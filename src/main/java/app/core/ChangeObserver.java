package app.core;

import android.view.View;

import java.util.Objects;

/**
 * kind picks how target is used: 0 and 1 call it as a SqlCallable, and any other kind treats it as
 * a dialog fragment. It observes live data (T its values) too.
 */
public final class ChangeObserver<T> implements ChangeCallback, androidx.lifecycle.Observer<T> {
    public final int kind;
    public final Object target;

    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((SqlCallable) this.target).invoke(obj);
                return;
            case 1:
                ((SqlCallable) this.target).invoke(obj);
                return;
            default:
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) obj;
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                // The view is attached only when owner is non-null and the fragment shows as a dialog.
                if (owner != null && dialogFragment.getShowsDialog()) {
                    View requireView = dialogFragment.requireView();
                    // A view that already has a parent is not moved. A warning is logged instead.
                    if (requireView.getParent() == null) {
                        if (dialogFragment.getDialog() != null) {
                            if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                                Objects.toString(dialogFragment.getDialog());
                            }
                            dialogFragment.getDialog().setContentView(requireView);
                            return;
                        }
                        return;
                    }
                    Logger2.warn("DialogFragment can not be attached to a container view");
                    return;
                }
                return;
        }
    }
}
