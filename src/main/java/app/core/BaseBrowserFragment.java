package app.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Base of the browser pages that list the entries of one source (sourceType, path) as FileRows:
 * initViews sets up the list, initAdapter its FileGridAdapter, initData the first load. reload()
 * runs loadData() off the main thread, then onDataLoaded() on it.
 */
public abstract class BaseBrowserFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public FileGridAdapter adapter;
    public Divider divider;
    public String path;
    public int sourceType;
    public FileProvider provider;
    public List rows;
    /** The panel above the list that a page shows in selection mode (the layout's infobar_top), if any. */
    public View actionPanel;
    /** Screen y of the header when it was last moved. */
    public float headerY;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    /** A line under each row (style 1), or nothing between grid cells (style 0). */
    public static final class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private int style = 1;

        public Divider() {
            this.paint.setColor(0x1F000000);
        }

        public void setColor(int color) {
            this.paint.setColor(color);
        }

        public void setStyle(int style) {
            this.style = style;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (this.style != 1) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom() - 1, parent.getWidth() - parent.getPaddingRight(), child.getBottom(), this.paint);
            }
        }
    }

    public abstract void loadData();

    @Override
    public void onViewCreated(View rootView) {
        initViews(rootView);
        initAdapter();
        initData();
    }

    /** Puts the list below the page's own views (a RecyclerView of the layout, else a new one). */
    public void initViews(View rootView) {
        this.recyclerView = rootView instanceof RecyclerView ? (RecyclerView) rootView : findRecyclerView(rootView);
        if (this.recyclerView == null) {
            this.recyclerView = new RecyclerView(rootView.getContext());
            ((ViewGroup) rootView).addView(this.recyclerView, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        this.actionPanel = rootView.findViewById(com.caldevia.file.manager.R.id.infobar_top);
        this.linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        this.recyclerView.setLayoutManager(this.linearLayoutManager);
        this.divider = new Divider();
        this.recyclerView.addItemDecoration(this.divider);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onHeaderScroll(view.computeVerticalScrollOffset());
            }
        });
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void initAdapter() {
        this.adapter = new FileGridAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void initData() {
        reload();
    }

    /** Loads in the background and shows the result, unless the page has gone by then. */
    public void reload() {
        this.loader.execute(() -> {
            loadData();
            this.uiHandler.post(() -> {
                if (isAdded()) {
                    onDataLoaded();
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        this.loader.shutdown();
        super.onDestroy();
    }

    public void onDataLoaded() {
        if (this.rows == null) {
            this.rows = new ArrayList();
        }
        this.adapter.refresh();
    }

    /** Leaves selection mode before an action runs on the selection. */
    public void beforeAction() {
        if (this.adapter.selectionMode) {
            this.adapter.selectionMode = false;
            this.adapter.exitSelectionMode();
        }
    }

    /** Runs each action (a Consumer of the file list) on the files. */
    public void executeAction(Collection actions, ArrayList files) {
        for (Object action : actions) {
            ((Consumer) action).accept(files);
        }
    }

    public boolean isInSelectionMode() {
        return this.adapter != null && this.adapter.selectionMode;
    }

    /** The list scrolled to offset; pages with a header move it with moveHeader. */
    public void onHeaderScroll(int offset) {
    }

    public void resetHeader() {
        this.recyclerView.scrollToPosition(0);
    }

    /** Moves the header up by offset pixels and records where it now stands. */
    public void moveHeader(View header, int offset) {
        header.setTranslationY(-offset);
        int[] coords = new int[2];
        header.getLocationOnScreen(coords);
        this.headerY = coords[1];
    }

    /** True when the page used the back press; the base has nothing to go back to. */
    public boolean onBackPressed() {
        return false;
    }

    /** In selection mode checks or unchecks the row, otherwise opens its entry in another app. */
    public void openFile(FileRow fileRow, boolean chooser) {
        if (this.adapter.selectionMode) {
            this.adapter.toggleSelection(this.rows.indexOf(fileRow), fileRow);
            return;
        }
        Activity activity = getActivity();
        if (activity != null && fileRow.file != null) {
            FileActions.openItem(activity, fileRow.file, fileRow.file.getPath());
        }
    }
}
