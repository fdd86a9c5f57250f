package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A result panel: its item views (PanelItem) stacked in a container, with an empty view shown while
 * there are none (TaskRunnable6 kind 28 rebuilds it).
 */
public final class ResultPresenter {
    public static final List items = new ArrayList();
    public final Activity activity;
    public final View emptyView;
    public final ViewGroup container;

    public ResultPresenter(Activity activity, View emptyView, ViewGroup container) {
        this.activity = activity;
        this.emptyView = emptyView;
        this.container = container;
    }
}
