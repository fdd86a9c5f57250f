/*
 * Routes one back press to the right screen logic, picked by the integer kind, with target holding
 * the screen or helper that the branch casts and uses. Most branches first try to consume the
 * press on local UI state, such as a popup, a selection, a drawer, a panel or an inner fragment.
 * When nothing local is left, the branch turns itself off, re-sends the press through the
 * activity's OnBackPressedDispatcher and turns itself back on. The press then reaches the next
 * enabled callback or the activity's default handling. Some branches finish the activity directly
 * or only change view state.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeResultActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.github.lorvono.base.AceCleanerBaseActivity;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.github.lorvono.space.AceTrashResultActivity;
import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.github.talroro.M3PlayerActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.rennenia.editor.v2.widget.TranslucentDrawerLayout;
import com.zalratec.office.officereader.OfficeLoader;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance serves one screen. The target must be of the type that its kind's branch casts to,
 * or handleOnBackPressed throws ClassCastException.
 */
public final class ActivityBackPressedCallback extends OnBackPressedCallback
{
    /**
     * Selects the branch in handleOnBackPressed: values 0 to 16 map to specific screens, and any
     * other value uses the Function1 default.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It is cast anew on each press, so a wrong type fails
     * only when back is pressed.
     */
    public final Object target;

    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                final AceAnalyzeResultActivity aceAnalyzeResultActivity = (AceAnalyzeResultActivity)this.target;
                // An empty container gives null and falls through to the pass-through below. A
                // fragment of any type other than BackAwareFragment makes this cast throw.
                final BackAwareFragment fragment = (BackAwareFragment)aceAnalyzeResultActivity.getSupportFragmentManager().findFragmentById(R.id.container);
                // A true result from the fragment consumes the press and keeps the activity open.
                if (fragment != null && fragment.onBackPressed()) {
                    return;
                }
                // The pass-through used by most branches: while this callback is disabled the
                // dispatcher skips it, so onBackPressed() reaches the next enabled callback or the
                // default, which finishes the activity. Without the disable, the call would come
                // straight back into this method. Re-enabling afterwards lets later presses arrive
                // here again.
                this.setEnabled(false);
                aceAnalyzeResultActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 1: {
                final AceAudioPlayerActivity aceAudioPlayerActivity = (AceAudioPlayerActivity)this.target;
                final MusicPlayListView r = aceAudioPlayerActivity.playListView;
                // First step: when the play list adapter's popup is showing, the press only
                // dismisses it.
                Label_0202: {
                    if (r == null) {
                        break Label_0202;
                    }
                    final PlayListAdapter adapter = r.adapter;
                    if (adapter == null) {
                        break Label_0202;
                    }
                    final PopupWindow l = adapter.popupWindow;
                    if (l != null && l.isShowing()) {
                        if (aceAudioPlayerActivity.playListView.adapter != null) {
                            final PlayListAdapter adapter2 = aceAudioPlayerActivity.playListView.adapter;
                            final Stopwatch m = adapter2.stopwatch;
                            final PopupWindow l2 = adapter2.popupWindow;
                            if (l2 != null) {
                                // Same sequence as case 3: running is set before dismiss() and
                                // reset() runs after it on the adapter's stopwatch.
                                m.running = true;
                                l2.dismiss();
                                m.reset();
                            }
                            return;
                        }
                        return;
                    }
                }
                final MusicPlayListView r2 = aceAudioPlayerActivity.playListView;
                Label_0242: {
                    if (r2 == null) {
                        break Label_0242;
                    }
                    final PlayListAdapter adapter3 = r2.adapter;
                    if (adapter3 == null) {
                        break Label_0242;
                    }
                    final PopupWindow l3 = adapter3.popupWindow;
                    // With no popup showing, a stopwatch that reports isRecentlyStarted() swallows
                    // the press entirely, so the list is neither hidden nor the screen left.
                    if ((l3 == null || !l3.isShowing()) && adapter3.stopwatch.isRecentlyStarted()) {
                        return;
                    }
                }
                final MusicPlayListView r3 = aceAudioPlayerActivity.playListView;
                // A visible play list is hidden, and that alone consumes the press. Only with the
                // list hidden or absent does back leave the player.
                if (r3 != null && r3.getVisibility() == View.VISIBLE) {
                    aceAudioPlayerActivity.playListView.setVisibility(View.GONE);
                    return;
                }
                this.setEnabled(false);
                aceAudioPlayerActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 2: {
                final AceCamouflageActivity aceCamouflageActivity = (AceCamouflageActivity)this.target;
                // In editing mode the press only leaves editing mode. A second press then leaves
                // the screen.
                if (aceCamouflageActivity.editing) {
                    aceCamouflageActivity.setEditing(false);
                    return;
                }
                this.setEnabled(false);
                aceCamouflageActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 3: {
                final AceDownloadActivity aceDownloadActivity = (AceDownloadActivity)this.target;
                // selectionController must be non-null here, as it is dereferenced without a
                // check. A showing popup is dismissed with the same stopwatch sequence as case 1.
                final PopupWindow f = aceDownloadActivity.selectionController.popupWindow;
                if (f != null && f.isShowing()) {
                    final SelectionController n = aceDownloadActivity.selectionController;
                    final Stopwatch g = n.stopwatch;
                    final PopupWindow f2 = n.popupWindow;
                    if (f2 != null) {
                        g.running = true;
                        f2.dismiss();
                        g.reset();
                    }
                    return;
                }
                final SelectionController n2 = aceDownloadActivity.selectionController;
                final PopupWindow f3 = n2.popupWindow;
                // No popup showing plus a recently started stopwatch means the press is dropped
                // without leaving the screen.
                if ((f3 == null || !f3.isShowing()) && n2.stopwatch.isRecentlyStarted()) {
                    return;
                }
                this.setEnabled(false);
                aceDownloadActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 4: {
                final AceHideActivity aceHideActivity = (AceHideActivity)this.target;
                final HiddenFileGridView m2 = aceHideActivity.fileGridView;
                // fileGridView is a late-initialised property.
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached.
                if (m2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
                    throw null;
                }
                // In selection mode the press leaves selection mode and reports an empty item list
                // to gridCallback, if one is set.
                if (m2.selecting) {
                    m2.setSelecting(false);
                    final HideGridCallback gridCallback = aceHideActivity.gridCallback;
                    if (gridCallback != null) {
                        gridCallback.onItemsChanged(EmptyList.INSTANCE);
                    }
                    return;
                }
                if (Intrinsics.areEqual(m2.currentPath, "hiddenfiles://")) {
                    this.setEnabled(false);
                    aceHideActivity.getOnBackPressedDispatcher().onBackPressed();
                    this.setEnabled(true);
                    return;
                }
                final ActivityResultSink m3 = aceHideActivity.fileGridView;
                if (m3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
                    throw null;
                }
                m3.popHistory(false);
                return;
            }
            case 5: {
                final AceImageActivity aceImageActivity = (AceImageActivity)this.target;
                // This branch always consumes the press: it only hides the menu, and this callback
                // never leaves the image screen.
                aceImageActivity.hideMenu(aceImageActivity.menuScrollView);
                return;
            }
            case 6: {
                final AceSettingActivity aceSettingActivity = (AceSettingActivity)this.target;
                // Any container content other than SettingsFragment, including none, is replaced
                // with a fresh SettingsFragment titled R.string.pm. For example, from a settings
                // sub-page the first press returns to the root page and a second press leaves.
                if (!(aceSettingActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment)) {
                    aceSettingActivity.showFragment(new SettingsFragment(), aceSettingActivity.getString(R.string.pm));
                    return;
                }
                this.setEnabled(false);
                aceSettingActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 7: {
                final AceSubscriptionActivity aceSubscriptionActivity = (AceSubscriptionActivity)this.target;
                // While restoreInProgress is true, back is ignored. Otherwise the activity
                // finishes directly rather than through the dispatcher.
                if (!aceSubscriptionActivity.restoreInProgress) {
                    aceSubscriptionActivity.finish();
                    return;
                }
                return;
            }
            case 8: {
                final AceTrashCleanActivity aceTrashCleanActivity = (AceTrashCleanActivity)this.target;
                final com.github.lorvono.space.BaseTrashCleanFragment currentFragment = aceTrashCleanActivity.currentFragment;
                // A null currentFragment skips all fragment checks and passes the press through.
                if (currentFragment != null) {
                    currentFragment.isScanning();
                    // During a scan the press opens a confirmation dialog, keeps it in the
                    // fragment's dialog field and stays on screen.
                    if (currentFragment.isScanning()) {
                        final ConfirmDialog showConfirmDialog = currentFragment.showConfirmDialog(R.string.ak0, R.string.ajz, null);
                        currentFragment.dialog = showConfirmDialog;
                        if (showConfirmDialog != null) {
                            showConfirmDialog.show();
                        }
                        return;
                    }
                    // State 13 shows a different confirmation dialog that is not stored. State 14
                    // finishes the fragment's host activity, and a null activity still consumes
                    // the press. Every other state passes through.
                    if (currentFragment.state == 13) {
                        final Dialog dialog = currentFragment.showConfirmDialog(R.string.ak5, R.string.ak4, null);
                        if (dialog != null) {
                            dialog.show();
                        }
                        return;
                    }
                    if (currentFragment.state == 14) {
                        final AceCleanerBaseActivity activity = currentFragment.activity;
                        if (activity != null) {
                            activity.finish();
                        }
                        return;
                    }
                }
                this.setEnabled(false);
                aceTrashCleanActivity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 9: {
                final AceTrashResultActivity aceTrashResultActivity = (AceTrashResultActivity)this.target;
                final ArrayList<TextView> pathViews = aceTrashResultActivity.pathViews;
                // pathViews needs at least two entries, or get(1) throws. When entry 1 is already
                // GONE, back returns RESULT_OK and leaves.
                if (pathViews.get(1).getVisibility() == View.GONE) {
                    aceTrashResultActivity.setResult(Activity.RESULT_OK);
                    this.setEnabled(false);
                    aceTrashResultActivity.getOnBackPressedDispatcher().onBackPressed();
                    this.setEnabled(true);
                    return;
                }
                // Walks the path views from index 1, hiding the entry before the first GONE one,
                // or the last entry if none is GONE. Trace with four entries all visible: this
                // press hides entry 3. The next press finds entry 3 GONE and hides entry 2. The
                // next hides entry 1. The one after that leaves with RESULT_OK.
                for (int size = pathViews.size(), i = 1; i < size; ++i) {
                    final TextView textView = pathViews.get(i);
                    if (textView.getVisibility() == View.GONE) {
                        final TextView textView2 = pathViews.get(i - 1);
                        textView2.setVisibility(View.GONE);
                        // The second argument is true in both calls here.
                        aceTrashResultActivity.showFilesFor(textView2, true);
                        break;
                    }
                    if (i == size - 1) {
                        textView.setVisibility(View.GONE);
                        aceTrashResultActivity.showFilesFor(textView, true);
                    }
                }
                return;
            }
            case 10: {
                final AceTrashResultByTypeActivity aceTrashResultByTypeActivity = (AceTrashResultByTypeActivity)this.target;
                final ArrayList<Long> failedItems = aceTrashResultByTypeActivity.failedItems;
                final Intent intent = new Intent();
                // Outside download mode the press finishes with RESULT_OK and an intent carrying
                // the deleted size, the pending item paths and the failed item values.
                if (!aceTrashResultByTypeActivity.isDownload) {
                    intent.putExtra("extra_size_deleted", aceTrashResultByTypeActivity.sizeCounter);
                    intent.putStringArrayListExtra("extra_file_path_deleted", aceTrashResultByTypeActivity.pendingItems);
                    // The list is unboxed into a long[] for the extra, so failedItems must hold no
                    // null element.
                    final long[] array = new long[failedItems.size()];
                    for (int j = 0; j < failedItems.size(); ++j) {
                        array[j] = failedItems.get(j);
                    }
                    intent.putExtra("extra_file_size_deleted", array);
                    aceTrashResultByTypeActivity.setResult(Activity.RESULT_OK, intent);
                    aceTrashResultByTypeActivity.finish();
                } else {
                    final ViewGroup pathContainer = aceTrashResultByTypeActivity.pathContainer;
                    // In download mode pathContainer holds the path trail. With no container or at
                    // most one child the activity finishes with buildResultIntent().
                    if (pathContainer == null || pathContainer.getChildCount() <= 1) {
                        aceTrashResultByTypeActivity.setResult(Activity.RESULT_OK, aceTrashResultByTypeActivity.buildResultIntent());
                        aceTrashResultByTypeActivity.finish();
                        return;
                    }
                    final ViewGroup pathContainer2 = aceTrashResultByTypeActivity.pathContainer;
                    // Goes to the tag path of the second-to-last child. For example, with children
                    // [root, a, b] the count is 3, so child 1 ("a") gives the target path.
                    aceTrashResultByTypeActivity.navigateTo((String)pathContainer2.getChildAt(pathContainer2.getChildCount() - 2).getTag(R.id.trash_clean_down_path));
                }
                return;
            }
            case 11: {
                final FragmentManager u = (FragmentManager)this.target;
                // Runs pending transactions first so that entries from commits not yet executed
                // are counted in the back stack.
                u.executePendingTransactions();
                if (u.getBackStackEntryCount() > 0) {
                    // Pops the top entry synchronously, so the press is consumed whenever the
                    // stack is non-empty.
                    u.popBackStackImmediate();
                    return;
                }
                // Nothing to pop: the press goes on to the host screen's dispatcher.
                if (!u.getFragments().isEmpty()) {
                    this.setEnabled(false);
                    // The first fragment's activity receives the press. requireActivity() throws
                    // IllegalStateException if that fragment is not attached. With no fragments at
                    // all, the press is consumed and nothing happens.
                    u.getFragments().get(0).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    this.setEnabled(true);
                }
                return;
            }
            case 12: {
                final com.vallenix.fileexplorer.feature.image.ImagePanelController panel = (com.vallenix.fileexplorer.feature.image.ImagePanelController)this.target;
                // An expanded panel is collapsed and both flags are cleared first, consuming the
                // press. Only a collapsed panel lets back reach its activity.
                if (panel.expanded) {
                    panel.expanded = false;
                    panel.animating = false;
                    panel.collapse();
                    return;
                }
                this.setEnabled(false);
                panel.activity.getOnBackPressedDispatcher().onBackPressed();
                this.setEnabled(true);
                return;
            }
            case 13: {
                final M3PlayerActivity m3PlayerActivity = (M3PlayerActivity)this.target;
                final AudioPlayerState playerState = M3PlayerActivity.playerState;
                // A true result from handleBackPress consumes the press. Otherwise keepPlaying is
                // cleared before the activity receives the press.
                if (!m3PlayerActivity.handleBackPress()) {
                    m3PlayerActivity.keepPlaying = false;
                    this.setEnabled(false);
                    m3PlayerActivity.getOnBackPressedDispatcher().onBackPressed();
                    this.setEnabled(true);
                    return;
                }
                return;
            }
            case 14: {
                final MainActivity mainActivity = (MainActivity)this.target;
                final boolean isRunning = MainActivity.isRunning;
                // Highest priority is an open drawer. The press closes it, and it is consumed even
                // if drawerHelper is null.
                if (mainActivity.isDrawerOpen()) {
                    final DrawerController drawerHelper = mainActivity.drawerHelper;
                    if (drawerHelper != null) {
                        final DrawerLayout drawerLayout = drawerHelper.drawerLayout;
                        // The start drawer is closed only when one exists. The end drawer is
                        // always closed, and both stored contents are cleared.
                        if (drawerHelper.hasStartDrawer) {
                            drawerHelper.startContent = null;
                            drawerLayout.closeDrawer(drawerHelper.startPanel, true);
                        }
                        drawerLayout.closeDrawer(drawerHelper.endPanel, true);
                        drawerHelper.endContent = null;
                    }
                    return;
                }
                // Selection on a library path is ended first. The press stops there unless search
                // is expanded, in which case it goes on to collapse the search below.
                if (PathUtils.isLibraryPath(mainActivity.getCurrentPath()) && mainActivity.selectionMode) {
                    mainActivity.finishSelection();
                    if (!mainActivity.toolbarController.isSearchExpanded()) {
                        return;
                    }
                }
                final ToolbarController toolbarController = mainActivity.toolbarController;
                // An expanded search action view is collapsed, which consumes the press.
                if (toolbarController != null && toolbarController.isSearchExpanded()) {
                    final ToolbarController expandedController = mainActivity.toolbarController;
                    if (expandedController.isSearchExpanded()) {
                        expandedController.searchMenuItem.collapseActionView();
                    }
                    return;
                }
                // On app, remote, archive or cloud paths, an active selection is ended and that
                // consumes the press.
                if ((PathUtils.isAppPath(mainActivity.getCurrentPath()) || PathUtils.isRemotePath(mainActivity.getCurrentPath()) || PathUtils.isArchivePath(mainActivity.getCurrentPath()) || PathUtils.isCloudPath(mainActivity.getCurrentPath())) && mainActivity.selectionMode) {
                    mainActivity.finishSelection();
                    return;
                }
                final ToolbarController toolbar = mainActivity.toolbarController;
                if (toolbar != null) {
                    boolean handled;
                    Label_check: {
                        // With the path bar visible, a locked history consumes the press, or else
                        // the current key's non-root entry may handle it through handleBack().
                        if (toolbar.pathBar.getVisibility() == View.VISIBLE) {
                            final PlayListManager pathHistory = toolbar.pathHistory;
                            boolean entryHandled;
                            if (pathHistory.locked) {
                                entryHandled = true;
                            }
                            else {
                                final String key = (String)pathHistory.currentKey;
                                if (key != null) {
                                    final PathEntry entry = pathHistory.findEntry(key);
                                    if (entry != null && !(entry instanceof RootPathEntry)) {
                                        entryHandled = entry.handleBack();
                                    }
                                    else {
                                        entryHandled = false;
                                    }
                                }
                                else {
                                    entryHandled = false;
                                }
                            }
                            if (entryHandled) {
                                handled = true;
                                break Label_check;
                            }
                        }
                        // When the path bar did not handle it, any non-null popup is dismissed and
                        // counts as handled, whether or not it was showing.
                        final PopupWindow popup = toolbar.popup;
                        if (popup == null) {
                            handled = false;
                        }
                        else {
                            popup.dismiss();
                            handled = true;
                        }
                    }
                    if (handled) {
                        return;
                    }
                }
                // i is the current path, resolved, with a trailing slash. i2 is the home path in
                // the same form only when homeEntry is set; otherwise it is null, so the
                // comparison further down never matches.
                final String i = PathUtils.appendSlash(PathUtils.resolvePath(mainActivity.getCurrentPath()));
                String i2;
                if (mainActivity.homeEntry != null) {
                    i2 = PathUtils.appendSlash(PathUtils.resolvePath(AppSettings.getHomePath()));
                }
                else {
                    i2 = null;
                }
                final ActivityResultSink s0 = mainActivity.getCurrentGridView();
                String type;
                if (mainActivity.getIntent() == null) {
                    type = null;
                }
                else {
                    type = mainActivity.getIntent().getType();
                }
                // When launched to view a folder, back exits once the grid shows that same folder
                // with empty history.
                if (type != null && (type.equals("resource/folder") || type.equals("org.openintents.action.VIEW_DIRECTORY"))) {
                    String substring = null;
                    final String str2 = mainActivity.getIntent().getDataString();
                    if (str2 != null) {
                        substring = Uri.decode(str2);
                    }
                    if (substring != null && (substring.startsWith("file:///") || substring.startsWith("FILE:///"))) {
                        substring = substring.substring(7);
                    }
                    if (substring != null && !substring.endsWith("/")) {
                        substring = substring.concat("/");
                    }
                    if (substring != null && substring.equals(i) && s0 != null && s0.history.isEmpty()) {
                        // A launch from another app returns to the caller; otherwise the activity
                        // finishes.
                        if (mainActivity.fromExternal) {
                            mainActivity.exitToCaller();
                            return;
                        }
                        mainActivity.finish();
                        return;
                    }
                }
                if (s0 != null && i != null) {
                    // With history left, the grid goes back one step. On a library path with a
                    // filter other than all, size and type filters are reset first.
                    if (!s0.history.isEmpty()) {
                        if (PathUtils.isLibraryPath(mainActivity.getCurrentPath()) && !PathUtils.isAllFilter(PathUtils.getFilter(mainActivity.getCurrentPath()))) {
                            mainActivity.getCurrentGridView().filterSize = 0L;
                            mainActivity.getCurrentGridView().filterType = "all";
                        }
                        s0.goBack();
                        return;
                    }
                    // At the root but not at home, a non-null goBack() result consumes the
                    // press.
                    if (!i.equals(i2) && s0.goBack() != null) {
                        return;
                    }
                }
                final WindowItem d = mainActivity.getTabManager().get(mainActivity.getTabManager().getCurrentIndex());
                final boolean b5 = s0 != null && d != null && !(d.path != null && d.path.startsWith("#home_page#"));
                final boolean b6 = PathUtils.hasScheme(i) && "externalstorage://".equals(PathUtils.getScheme(i));
                // A temp path opened in a new tab is replaced by the default path, and that tab is
                // removed.
                if (PathUtils.isTempPath(i) && s0 instanceof PlayerHost && ((PlayerHost)s0).openedInNewTab) {
                    final int e2 = mainActivity.getTabManager().getCurrentIndex();
                    mainActivity.openPath(mainActivity.defaultPath);
                    mainActivity.toolbarController.refreshTabs();
                    mainActivity.getTabManager().removeTab(e2);
                    synchronized (mainActivity.gridViews) {
                        // The grid, its content view and its toolbar tab are removed only when
                        // more than one grid exists and the old index is in range. Holding the
                        // gridViews lock keeps the size check and removal together.
                        if (mainActivity.gridViews.size() > 1 && mainActivity.gridViews.size() > e2) {
                            final ActivityResultSink activityResultSink = (ActivityResultSink)mainActivity.gridViews.remove(e2);
                            if (activityResultSink != null) {
                                activityResultSink.onDestroy();
                            }
                            mainActivity.contentContainer.removeViewAt(e2);
                            mainActivity.toolbarController.removeTabAt(e2);
                        }
                    }
                }
                else {
                    // Only on a non-temp path, with no non-home tab and no external storage root,
                    // does back try to leave the app. Every other case closes the current tab.
                    if (!PathUtils.isTempPath(i) && !b5 && !b6) {
                        if (mainActivity.fromExternal) {
                            mainActivity.exitToCaller();
                            return;
                        }
                        // Exit needs two presses. The first sets exitPending, shows R.string.wp
                        // and posts MainActivityTask kind 1 after 3500 ms. A press while
                        // exitPending is still true cancels the toast and finishes. With a null
                        // handler, no task is posted.
                        if (!mainActivity.exitPending) {
                            mainActivity.exitPending = true;
                            ToastUtils.show(R.string.wp, mainActivity, Toast.LENGTH_LONG);
                            final Handler q = mainActivity.handler;
                            if (q != null) {
                                q.postDelayed((Runnable)new MainActivityTask(mainActivity, 1), 3500L);
                            }
                            return;
                        }
                        mainActivity.exitPending = false;
                        try {
                            final Toast i3 = ToastUtils.currentToast;
                            if (i3 != null) {
                                i3.cancel();
                            }
                        }
                        catch (Exception ex2) {}
                        mainActivity.finish();
                        return;
                    }
                    mainActivity.closeCurrentTab();
                }
                return;
            }
            case 15: {
                final NoteEditorActivity noteEditorActivity = (NoteEditorActivity)this.target;
                final TranslucentDrawerLayout n5 = noteEditorActivity.drawerLayout;
                if (n5 != null) {
                    // 3 and 5 are the values of Gravity.LEFT and Gravity.RIGHT. The left drawer is
                    // checked first, and closing either open drawer consumes the press.
                    final View e3 = n5.findDrawer(3);
                    boolean i4;
                    if (e3 != null) {
                        i4 = n5.isDrawerOpen(e3);
                    }
                    else {
                        i4 = false;
                    }
                    final TranslucentDrawerLayout n6 = noteEditorActivity.drawerLayout;
                    if (i4) {
                        n6.closeDrawer(3);
                        return;
                    }
                    final View e4 = n6.findDrawer(5);
                    boolean i5;
                    if (e4 != null) {
                        i5 = n6.isDrawerOpen(e4);
                    }
                    else {
                        i5 = false;
                    }
                    if (i5) {
                        noteEditorActivity.drawerLayout.closeDrawer(5);
                        return;
                    }
                }
                // With no tabController the press is consumed and nothing happens. Otherwise both
                // exit flags are set before anything else.
                final TabPagerController r3 = noteEditorActivity.tabController;
                if (r3 != null) {
                    final NoteEditorActivity b7 = (NoteEditorActivity)r3.host;
                    EditorTab.exiting = true;
                    r3.closing = true;
                    if (b7.tabPager != null) {
                        // The current tab index is saved under "last_tab" both in preferences,
                        // written asynchronously by apply(), and in the in-memory values. No pager
                        // means nothing is saved.
                        final NoteEditorSettings a3 = NoteEditorSettings.getInstance(b7);
                        final int currentItem = b7.tabPager.getCurrentItem();
                        a3.preferences.edit().putInt("last_tab", currentItem).apply();
                        a3.values.put("last_tab", currentItem);
                    }
                    // With no tabs open the activity finishes at once. Otherwise closeTabs starts
                    // at index 0 with an ExitCallback for this controller.
                    if (((EditorPagerAdapter)r3.pagerAdapter).tabs.size() <= 0) {
                        b7.finish();
                        return;
                    }
                    final EditorPagerAdapter editorPagerAdapter = (EditorPagerAdapter)r3.pagerAdapter;
                    final ExitCallback exitCallback = new ExitCallback(r3);
                    editorPagerAdapter.getClass();
                    editorPagerAdapter.closeTabs(0, exitCallback, false);
                    return;
                }
                return;
            }
            case 16: {
                final OfficeViewerActivity officeViewerActivity = (OfficeViewerActivity)this.target;
                final OfficeLoader g2 = officeViewerActivity.loader;
                // Outside a slide show, or with no loader, the press passes through.
                if (g2 == null || !g2.isSlideShow()) {
                    this.setEnabled(false);
                    officeViewerActivity.getOnBackPressedDispatcher().onBackPressed();
                    this.setEnabled(true);
                    return;
                }
                officeViewerActivity.isSlideShow = false;
                if (officeViewerActivity.slideShowFragment != null) {
                    final FragmentManager l3 = officeViewerActivity.getSupportFragmentManager();
                    // SlideShowFragmentCallbacks is registered on the fragment manager before the
                    // transaction on slideShowFragment is built.
                    final SlideShowFragmentCallbacks task = new SlideShowFragmentCallbacks(officeViewerActivity, 0);
                    // false registers for this manager's own fragments only, not for fragments
                    // nested under them.
                    l3.registerFragmentLifecycleCallbacks(task, false);
                    final FragmentManager l4 = officeViewerActivity.getSupportFragmentManager();
                    l4.getClass();
                    final FragmentTransaction a4 = l4.beginTransaction();
                    final PPTSlideShowFragment slideShowFragment = officeViewerActivity.slideShowFragment;
                    slideShowFragment.getClass();
                    a4.remove(slideShowFragment);
                    // commitAllowingStateLoss lets the removal run even after state was saved, at
                    // the cost of the change not surviving a restore. With no slideShowFragment
                    // the press is consumed and nothing else happens.
                    a4.commitAllowingStateLoss();
                    return;
                }
                return;
            }
            default: {
                // Any kind above 16 expects a Function1 target and passes it this callback.
                final Function1 sqlCallable = (Function1)this.target;
                sqlCallable.invoke(this);
            }
        }
    }

    public ActivityBackPressedCallback(final int kind, final Object target, boolean b) {
        // Starts disabled, so this callback receives no presses until setEnabled(true) is called.
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes target before kind, the reverse of the other constructor, and starts enabled.
     */
    public ActivityBackPressedCallback(final Object target, final int n) {
        super(true);
        this.kind = n;
        this.target = target;
    }
}
