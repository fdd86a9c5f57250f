/*
 * A base fragment that inflates the layout id given to its constructor and hands the created view
 * to subclasses through initViews. Its view-created, configuration-changed and
 * multi-window-changed callbacks are final, so subclasses cannot override them. Each of these
 * callbacks calls checkMultiWindowMode after the superclass call, so the same check runs on every
 * such event.
 */
package app.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.solvolix.base.VMBaseActivity;
import com.github.solvolix.ui.widget.TitleBar;
import com.caldevia.file.manager.R;

public abstract class BaseTitleBarFragment extends Fragment {

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs the check again after a rotation or resize, once Fragment has taken in the new
        // configuration.
        checkMultiWindowMode();
    }

    /**
     * Runs on view creation, configuration change and multi-window change. It stops early unless
     * the host is a VMBaseActivity and the view contains R.id.title_bar.
     */
    public final void checkMultiWindowMode() {
        VMBaseActivity baseActivity;
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof VMBaseActivity) {
            baseActivity = (VMBaseActivity) hostActivity;
        } else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            View it = getView();
            if (it == null) {
                // No view exists at this point, so there is no title bar to look for.
                return;
            }
            TitleBar titleBar = (TitleBar) it.findViewById(R.id.title_bar);
            if (titleBar == null) {
                return;
            }
            baseActivity.isInMultiWindowMode();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkMultiWindowMode();
        // The check runs before initViews, so subclass setup always comes after it.
        initViews(view);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        checkMultiWindowMode();
    }

    /**
     * Called once for each onViewCreated, after the multi-window check, with the view that was
     * just created.
     */
    public abstract void initViews(View containerView);

    /**
     * Fragment inflates this layout id as the fragment's view.
     */
    public BaseTitleBarFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
