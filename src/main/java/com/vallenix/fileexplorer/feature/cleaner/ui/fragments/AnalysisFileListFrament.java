/*
 * Shows the files of one cached analysis result as a selectable list and deletes the chosen ones.
 * loadData fetches the result by path, card key and result key and wraps each file in an unchecked
 * DetailItem; onDataLoaded then hands that list to the adapter and resets the action button.
 * Selection changes arrive through onSelectedSizeChanged, which updates the action button label
 * and which of the select-all and deselect-all toolbar items is shown. The action button gathers
 * the selection through AppExecutors.runInBackground, adds its size to cleanedSize and passes the
 * files to FileOperationHelper.deleteFiles; a delete finished with no failure removes the items from the
 * list. cardKey, read from the arguments in initViews, chooses the tip, the title, the button
 * label and how an empty result is handled.
 */
package com.vallenix.fileexplorer.feature.cleaner.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeResultActivity;
import com.vallenix.fileexplorer.feature.cleaner.ui.adapter.DetailFileListAdapter;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.ActionMenuItem;
import app.core.FileItem;
import app.core.FileSizeFormatter;
import app.core.AppExecutors;
import caldevia.AnalysisResult;
import caldevia.AnalysisResultCache;
import com.vallenix.fileexplorer.base.BaseActivity;
import caldevia.FileChangeNotifier;
import caldevia.FileOperationHelper;
import caldevia.FileTask;
import caldevia.TaskListener;

public class AnalysisFileListFrament extends AbsAnalysisResultDetailFrament implements DetailFileListAdapter.OnDetailItemListener {




    /**
     * Set by every loadData call; null when the cache holds no result for this path, card and
     * result key.
     */
    protected AnalysisResult analysisResult;
    protected DetailFileListAdapter adapter;

    /**
     * Stays -1 when there are no arguments. -1 matches none of the card branches, so no tip is
     * shown, the default title is used and the button label shows a size.
     */
    protected int cardKey = -1;
    /**
     * After loadData this is never null: a missing result or a null file list gives an empty list.
     */
    protected List<DetailItem> fileItems;
    protected ActionMenuItem selectMenuItem;

    /**
     * Passed as the listener argument when removed files are reported to FileChangeNotifier.
     */
    private FileChangeNotifier.Listener listener = new FileChangeNotifier.Listener() {

    };

    protected ActionMenuItem deselectMenuItem;

    private ColorStateList defaultTextColors;

    private String getAppString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * True only for cards 1, 2, 19, 3, 20 and 25; onDataLoaded calls onNoData for these when their
     * list is empty.
     */
    private boolean isAnalysisCard() {
        int key = cardKey;
        if (key == 1) {
            return true;
        }
        if (key == 2) {
            return true;
        }
        if (key == 19) {
            return true;
        }
        if (key == 3) {
            return true;
        }
        if (key == 20) {
            return true;
        }
        return key == 25;
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.adapter.DetailFileListAdapter.OnDetailItemListener
    public void onSelectedSizeChanged(long size) {
        updateActionButton(size);
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    public void onCreateMenuItems(List<ActionMenuItem> list) {
        // Both items start hidden; updateSelectAllState later makes one of them visible. The click
        // handlers return false, so the click is not marked as consumed.
        this.selectMenuItem = new ActionMenuItem(getDrawableCompat(R.drawable.ic_select_all), getAppString(R.string.select_all)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass1 */

            @Override // android.view.MenuItem.OnMenuItemClickListener
            public boolean onMenuItemClick(MenuItem menuItem) {
                AnalysisFileListFrament.this.selectAll();
                return false;
            }
        }).setVisible(false);
        this.deselectMenuItem = new ActionMenuItem(getDrawableCompat(R.drawable.ic_deselect_all), getAppString(R.string.deselect_all)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass2 */

            @Override // android.view.MenuItem.OnMenuItemClickListener
            public boolean onMenuItemClick(MenuItem menuItem) {
                AnalysisFileListFrament.this.deselectAll();
                return false;
            }
        }).setVisible(false);
        list.add(this.selectMenuItem);
        list.add(this.deselectMenuItem);
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void initViews(View view) {
        // A Bundle without "card_key" makes get return null, and the unboxing then throws a
        // NullPointerException. The key is read before super.initViews runs, so cardKey already
        // holds its argument value during that call.
        if (getArguments() != null) {
            this.cardKey = ((Integer) getArguments().get("card_key")).intValue();
        }
        super.initViews(view);
        // recyclerView is used only after super.initViews; each scroll delta is passed to
        // onListScrolled, which does nothing in this class.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass3 */

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AnalysisFileListFrament.this.onListScrolled(dx, dy);
            }
        });
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    public boolean onBackPressed() {
        // While any item is selected, Back clears the selection and consumes the event; only with
        // no selection does the base class handle it.
        if (this.adapter.getSelectedCount() <= 0) {
            return super.onBackPressed();
        }
        this.adapter.deselectAll();
        return true;
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void onDataLoaded() {
        List<DetailItem> list = this.fileItems;
        // onNoData does not end the method: the adapter still receives the empty list and the
        // content is hidden by the visibility check below.
        if ((list == null || list.isEmpty()) && isAnalysisCard()) {
            onNoData();
        }
        this.adapter.setItems(this.fileItems);
        this.adapter.notifyDataSetChanged();
        // Passing 0 with a fresh, unchecked list disables the action button and resets its label.
        updateActionButton(0);
        setContentVisible(this.adapter.getItemCount() != 0);
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected int getTitleRes() {
        if (this.cardKey == 25) {
            return R.string.analysis_card_25_title;
        }
        return super.getTitleRes();
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void onRefresh() {
        reload();
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void initAdapter() {
        // The adapter is given cardKey, so initViews must already have read the argument.
        this.adapter = new DetailFileListAdapter(getActivity(), this.detailMode, this.cardKey);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        this.adapter.notifyDataSetChanged();
        // Cards 1, 2, 19 and 3 enable the header tip before showing it; card 20 only shows its
        // tip; all other keys show none.
        int key = this.cardKey;
        if (key == 1) {
            this.headerView.setTipEnabled(true);
            showTip(R.string.analysis_tip_card_1);
        } else if (key == 2) {
            this.headerView.setTipEnabled(true);
            showTip(R.string.analysis_tip_card_2);
        } else if (key == 19) {
            this.headerView.setTipEnabled(true);
            showTip(R.string.analysis_tip_card_19);
        } else if (key == 3) {
            this.headerView.setTipEnabled(true);
            showTip(R.string.analysis_tip_card_3);
        } else if (key == 20) {
            showTip(R.string.analysis_tip_card_20);
        }
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void loadData() {
        // analysisPath and resultKey come from the base class; cardKey completes the cache key.
        AnalysisResult result = AnalysisResultCache.getResult(this.analysisPath, this.cardKey, this.resultKey);
        this.analysisResult = result;
        if (result == null) {
            this.fileItems = new ArrayList();
            return;
        }
        List<FileItem> files = result.getFiles();
        // Each file becomes an unchecked item, keeping the order of the result's file list.
        if (files != null) {
            ArrayList arrayList = new ArrayList();
            for (FileItem file : files) {
                AbsAnalysisResultDetailFrament.DetailItem item = new AbsAnalysisResultDetailFrament.DetailItem();
                item.checked = false;
                item.file = file;
                arrayList.add(item);
            }
            this.fileItems = arrayList;
        } else {
            this.fileItems = new ArrayList();
        }
        // Receives the raw list, which may be null; it is not called when the result itself is
        // missing.
        onFilesLoaded(files);
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.adapter.DetailFileListAdapter.OnDetailItemListener
    public void onItemClick(AbsAnalysisResultDetailFrament.DetailItem item) {
        openItem(item, false);
    }

    public void hideMenuItems() {
        this.selectMenuItem.setVisible(false);
        this.deselectMenuItem.setVisible(false);
        // getActivity is null once the fragment is detached, so the options menu is refreshed only
        // while attached.
        if (getAnalyzeActivity() != null) {
            getAnalyzeActivity().invalidateOptionsMenu();
        }
    }

    public boolean isMenuEnabled() {
        return true;
    }

    /**
     * Items the adapter cannot find return -1 and are skipped without notification; commitRemoval
     * runs once after all of them. The menu, the content visibility and onItemsRemoved are then
     * updated from the new item count.
     */
    public void removeItems(Collection<DetailItem> collection) {
        for (DetailItem item : collection) {
            int index = this.adapter.removeItem(item);
            if (index != -1) {
                this.adapter.notifyItemRemoved(index);
            }
        }
        this.adapter.commitRemoval();
        updateMenuState();
        setContentVisible(this.adapter.getItemCount() != 0);
        onItemsRemoved();
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void onActionButtonClick() {
        startSelectedProcessing();
    }

    @Override // com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament
    protected void reload() {
        super.reload();
    }

    protected void onListScrolled(int dx, int dy) {
    }

    /**
     * The selection and its size are read on the UI thread, the files are gathered off it, and
     * processSelectedFiles is then handed back to AppExecutors.runOnUiThread.
     */
    protected void startSelectedProcessing() {
        final Collection<DetailItem> selectedItems = (Collection<DetailItem>) this.adapter.getSelectedItems();
        final long selectedSize = this.adapter.getSelectedSize();
        AppExecutors.runInBackground(new Runnable() {
            /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass4 */

            public void run() {
                final ArrayList<FileItem> arrayList = new ArrayList<>();
                for (DetailItem item : selectedItems) {
                    arrayList.add(item.file);
                }
                // The size is added before the delete task starts; for example, two selected files
                // of 1 MB and 3 MB add 4 MB.
                AnalysisFileListFrament.this.cleanedSize.addAndGet(selectedSize);
                AppExecutors.runOnUiThread(new Runnable() {
                    /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass4.AnonymousClass1 */

                    public void run() {
                        AnalysisFileListFrament.this.processSelectedFiles(selectedItems, arrayList);
                    }
                });
            }
        });
    }

    /**
     * Throws ClassCastException if the host activity is not an AceAnalyzeResultActivity.
     */
    protected AceAnalyzeResultActivity getAnalyzeActivity() {
        return (AceAnalyzeResultActivity) getActivity();
    }

    /**
     * Once the delete task has finished with no failure, the removed files are reported to
     * FileChangeNotifier and the matching items are removed through AppExecutors.runOnUiThread.
     */
    protected void processSelectedFiles(final Collection<DetailItem> collection, final List<FileItem> list) {
        FileOperationHelper.deleteFiles((BaseActivity) getActivity(), list, new TaskListener() {
            /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass5 */

            @Override // caldevia.TaskListener
            public void onStateChanged(FileTask task, int oldState, int newState) {
                if (newState != FileTask.STATE_FINISHED || task.failed != 0) {
                    return;
                }
                FileChangeNotifier.getInstance().notifyFilesRemoved(list, AnalysisFileListFrament.this.listener);
                AppExecutors.runOnUiThread(new Runnable() {
                    /* class com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament.AnonymousClass5.AnonymousClass1 */

                    public void run() {
                        removeItems(collection);
                    }
                });
            }
        });
    }

    public Drawable getDrawableCompat(int resId) {
        return App.getInstance().getResources().getDrawable(resId);
    }

    protected void updateMenuState() {
        DetailFileListAdapter detailFileListAdapter = this.adapter;
        // The menu items are hidden when there is no adapter, the list is empty or the adapter
        // does not allow selection; the toolbar is redrawn in every case.
        if (detailFileListAdapter == null || detailFileListAdapter.getItemCount() == 0 || !this.adapter.isSelectable()) {
            if (isMenuEnabled()) {
                hideMenuItems();
            }
        }
        this.toolbarView.invalidate();
    }

    /**
     * With the menu enabled, exactly one item is visible: true shows select-all and false shows
     * deselect-all.
     */
    public void updateSelectAllState(boolean showSelectAll) {
        if (!isMenuEnabled()) {
            this.selectMenuItem.setVisible(false);
            this.deselectMenuItem.setVisible(false);
        } else {
            this.selectMenuItem.setVisible(showSelectAll);
            this.deselectMenuItem.setVisible(!showSelectAll);
        }
        if (getAnalyzeActivity() != null) {
            getAnalyzeActivity().invalidateOptionsMenu();
        }
    }

    public void selectAll() {
        if (isMenuEnabled()) {
            this.adapter.selectAll();
        }
    }

    public void deselectAll() {
        if (isMenuEnabled()) {
            this.adapter.deselectAll();
        }
    }

    /**
     * Does nothing once the activity is gone or finishing, so late callbacks do not touch views.
     */
    protected void updateActionButton(long size) {
        boolean canSelectMore = true;
        if (getActivity() != null && !getActivity().isFinishing()) {
            // With nothing selected the button is disabled and shows only its base label; the text
            // colour is restored to the one it had before the enabled branch changed it.
            if (this.adapter == null || this.adapter.getSelectedCount() == 0) {
                this.actionButton.setEnabled(false);
                if (this.defaultTextColors != null) {
                    this.actionButton.setTextColor(this.defaultTextColors);
                }
                this.actionButton.setClickable(false);
                this.actionButton.setText(getString(R.string.action_button_text));
            } else {
                this.actionButton.setEnabled(true);
                if (this.defaultTextColors == null) {
                    this.defaultTextColors = this.actionButton.getTextColors();
                }
                this.actionButton.setTextColor(getAppResources().getColor(R.color.action_button_enabled));
                this.actionButton.setClickable(true);
                int key = this.cardKey;
                // Cards 3, 19 and 25 append the selected count formatted through
                // selected_item_count; all other cards append the given size in parentheses, for
                // example a 2048-byte selection formatted by FormatUtils.formatFileSize.
                if (key == 3 || key == 19 || key == 25) {
                    this.actionButton.setText(getString(R.string.action_button_text) + " " + getString(R.string.selected_item_count, Integer.valueOf(this.adapter.getSelectedCount())));
                } else {
                    this.actionButton.setText(getString(R.string.action_button_text) + "(" + FileSizeFormatter.formatSize(size) + ")");
                }
            }
            updateMenuState();
            if (isMenuEnabled()) {
                DetailFileListAdapter detailFileListAdapter = this.adapter;
                if (detailFileListAdapter == null || detailFileListAdapter.getItemCount() == 0) {
                    hideMenuItems();
                    return;
                }
                // Card 20 compares against the selectable count, since not every item there can be
                // selected. With 5 items, 3 selectable and 3 selected, canSelectMore becomes
                // false, so deselect-all is shown. Other cards compare against the full item
                // count.
                if (this.cardKey == 20) {
                    if (this.adapter.getSelectableCount() == this.adapter.getSelectedCount()) {
                        canSelectMore = false;
                    }
                } else if (this.adapter.getItemCount() == this.adapter.getSelectedCount()) {
                    canSelectMore = false;
                }
                updateSelectAllState(canSelectMore);
                return;
            }
            // isMenuEnabled always returns true in this class, so this line runs only in
            // subclasses that override it to return false.
            hideMenuItems();
        }
    }
}
