package app.core;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.io.File;

/**
 * Ties the note editor's tab strip (listConfig) to its page adapter (pagerAdapter, one
 * EditorTab per open file) and keeps the two on the same tab.
 */
public final class TabPagerController implements ViewPager.OnPageChangeListener {
    public Object activity;
    /** The same activity, as the back-press handler reads it. */
    public Object host;
    public Object context;
    public Object pagerAdapter;
    public Object listConfig;
    public Object receiver;
    public Object pdfView;
    /** A pending runnable posted on handler while active. */
    public Object handler;
    public Object runnable;
    public boolean active;
    public boolean closing;

    public final NoteEditorActivity editorActivity() {
        return (NoteEditorActivity) (activity != null ? activity : host);
    }

    public final void selectTab(int index) {
        NoteEditorActivity editor = editorActivity();
        if (index >= 0 && index < ((EditorPagerAdapter) pagerAdapter).pages.size()) {
            editor.tabPager.setCurrentItem(index);
            refreshTabs();
        }
    }

    public final void createNewTab() {
        EditorPagerAdapter adapter = (EditorPagerAdapter) pagerAdapter;
        adapter.addTextPage("", editorActivity().getString(com.caldevia.file.manager.R.string.rf, adapter.pages.size() + 1));
        selectTab(adapter.pages.size() - 1);
    }

    /** Opens an empty tab when no file is open, so the editor never shows an empty pager. */
    public final void openDefaultTab() {
        if (((EditorPagerAdapter) pagerAdapter).pages.isEmpty()) {
            createNewTab();
        }
    }

    /**
     * Selects the tab already showing file, or opens it in a new tab at the given cursor offset
     * and line. Returns false when the file was already open.
     */
    public final boolean openFileInTab(int offset, int lineNo, File file, String encoding) {
        EditorPagerAdapter adapter = (EditorPagerAdapter) pagerAdapter;
        String path = file.getAbsolutePath();
        for (int i = 0; i < adapter.pages.size(); i++) {
            EditorTab tab = adapter.pages.get(i);
            if (tab.file != null && path.equals(tab.file.getAbsolutePath())) {
                selectTab(i);
                return false;
            }
        }
        adapter.addPage(true, file, lineNo, offset, 0, encoding);
        adapter.notifyDataSetChanged();
        selectTab(adapter.pages.size() - 1);
        return true;
    }

    public final void refreshTabs() {
        TabListConfig config = (TabListConfig) listConfig;
        if (config != null) {
            config.setTabs(((EditorPagerAdapter) pagerAdapter).pages, editorActivity().tabPager.getCurrentItem());
        }
    }

    /** Passes a touch on to the pager. */
    public final void dispatch(MotionEvent event) {
        editorActivity().tabPager.dispatchTouchEvent(event);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        refreshTabs();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
