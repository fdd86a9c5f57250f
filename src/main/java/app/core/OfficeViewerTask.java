package app.core;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.zalratec.office.officereader.OfficeLoader;

/**
 * Runs one of several steps on an {@link OfficeViewerActivity}, chosen by {@code action}.
 */
public final class OfficeViewerTask implements Runnable {
    
    /** The activity. */
    public final OfficeViewerActivity activity;
    
    /** The action. */
    public final int action;

    /**
     * Instantiates a new office viewer task.
     *
     * @param officeViewerActivity the office viewer activity
     * @param action the action
     */
    public OfficeViewerTask(OfficeViewerActivity officeViewerActivity, int action) {
        this.action = action;
        this.activity = officeViewerActivity;
    }

    /**
     * Any action other than 0, 1 or 2 takes the default branch, which clears the content layout
     * and hides the motion layout.
     */
    @Override
    public final void run() {
        OfficeViewerActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Stop any running search and hide the search UI
                OfficeLoader loader = activity.loader;
                // The loader can be null; the toolbar search is still hidden and disabled in that
                // case.
                if (loader != null) {
                    loader.cancelFind();
                }
                activity.toolbar.setSearchVisible(false);
                activity.toolbar.setSearchEnable(false);
                return;
            }
            case 1: {
                // Load the document passed in the intent, if any
                Uri data = activity.getIntent().getData();
                // Without intent data nothing is loaded. The MIME type passed on may be null when
                // the intent carries none.
                if (data != null) {
                    activity.getViewModel().handleIntentData(data, activity.getIntent().getType());
                }
                return;
            }
            case 2: {
                View contentLayout = activity.flContent;
                RecyclerView recyclerView = (RecyclerView) contentLayout.findViewById(2341236);
                // The list may be missing from the content layout or have no adapter yet; either
                // way nothing is refreshed.
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                ViewGroup contentLayout = activity.flContent;
                contentLayout.removeAllViews();
                // Views are removed first, then the lazily created motion layout is set to
                // View.GONE, so it takes no space.
                Object value = activity.getMotionLayout().getValue();
                ((MotionLayout) value).setVisibility(View.GONE);
                return;
            }
        }
    }
}
