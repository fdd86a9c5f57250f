package com.vallenix.fileexplorer.feature.cleaner.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.core.ActionMenuItem;
import app.core.BackAwareFragment;
import app.core.FileActions;
import app.core.FileItem;
import app.core.AppExecutors;

/**
 * A page of AceAnalyzeResultActivity over one card of a storage analysis (arguments
 * "analysis_path", "card_key", "result_key", "detail_mode", "title"): a tip (headerView) above
 * the card's files (recyclerView) and the action button under them. loadData runs off the main
 * thread, onDataLoaded on it; removed files make the analyzer analyse the path again (its result
 * 4135 with the card's key and path).
 */
public abstract class AbsAnalysisResultDetailFrament extends Fragment implements BackAwareFragment {

    /** One file of the list, checked when selected. */
    public static class DetailItem {
        public boolean checked;
        public FileItem file;
    }

    /** The tip above the list; an enabled tip closes when tapped. */
    public static final class TipHeader {
        public final TextView view;
        public boolean tipEnabled;

        TipHeader(TextView view) {
            this.view = view;
            view.setOnClickListener(v -> {
                if (tipEnabled) {
                    v.setVisibility(View.GONE);
                }
            });
        }

        public void setTipEnabled(boolean enabled) {
            tipEnabled = enabled;
        }
    }

    protected RecyclerView recyclerView;
    protected TipHeader headerView;
    protected View toolbarView;
    protected TextView actionButton;
    protected TextView emptyView;
    protected String analysisPath;
    protected int resultKey;
    protected int detailMode;
    protected final AtomicLong cleanedSize = new AtomicLong();

    public abstract void onCreateMenuItems(List<ActionMenuItem> list);

    protected abstract void initAdapter();

    protected abstract void loadData();

    protected abstract void onDataLoaded();

    protected abstract void onActionButtonClick();

    protected abstract void onRefresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_detail, container, false);
        initViews(view);
        return view;
    }

    protected void initViews(View view) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        analysisPath = args.getString("analysis_path");
        resultKey = args.getInt("result_key");
        detailMode = args.getInt("detail_mode");
        recyclerView = view.findViewById(R.id.analysis_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerView = new TipHeader(view.findViewById(R.id.analysis_detail_tip));
        emptyView = view.findViewById(R.id.analysis_detail_empty);
        actionButton = view.findViewById(R.id.analysis_detail_action);
        actionButton.setOnClickListener(v -> onActionButtonClick());
        toolbarView = getActivity().findViewById(R.id.tool_bar);
        getActivity().setTitle(getTitleRes() != 0 ? getString(getTitleRes()) : args.getString("title"));
        initAdapter();
        reload();
    }

    /** 0: the title is the card's name (argument "title"). */
    protected int getTitleRes() {
        return 0;
    }

    protected void reload() {
        AppExecutors.execute(() -> {
            loadData();
            AppExecutors.post(() -> {
                if (isAdded()) {
                    onDataLoaded();
                }
            });
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            onRefresh();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    protected void showTip(int resId) {
        headerView.view.setText(resId);
        headerView.view.setVisibility(View.VISIBLE);
    }

    protected void onNoData() {
        emptyView.setText(R.string.analysis_no_files);
    }

    protected void setContentVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected void onFilesLoaded(List<FileItem> files) {
    }

    /** Files left the list: the analyzer analyses the card's path again when this screen closes. */
    protected void onItemsRemoved() {
        Intent data = new Intent().putExtra("analysis_result_card_key", getArguments().getInt("card_key", -1))
                .putExtra("analysis_result_card_path", analysisPath);
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    /** A folder opens in the main window, a file in the app that views it. */
    protected void openItem(DetailItem item, boolean openWith) {
        if (item.file.isDirectory() && MainActivity.instance != null) {
            MainActivity.instance.openPath(item.file.getAbsolutePath());
            getActivity().finish();
        } else {
            FileActions.openItem(getActivity(), item.file, item.file.getAbsolutePath());
        }
    }

    protected Resources getAppResources() {
        return App.instance.getResources();
    }
}
