package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.io.File;
import java.util.ArrayList;

/** The note editor's pages: one EditorTab per open note, shown in its TabViewPager. */
public final class EditorPagerAdapter extends PagerAdapter {
    public final NoteEditorActivity activity;
    public final ArrayList<EditorTab> pages = new ArrayList<>();
    /** The same list as pages. */
    public final ArrayList<EditorTab> tabs = pages;

    public EditorPagerAdapter(NoteEditorActivity activity) {
        this.activity = activity;
    }

    public void addPage(boolean notify, File file, int line, int offset, int scroll, String encoding) {
        pages.add(new EditorTab(activity, file, line, offset, scroll, encoding));
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addTextPage(CharSequence text, String title) {
        pages.add(new EditorTab(activity, text, title));
        notifyDataSetChanged();
    }

    public EditorTab getCurrentTab() {
        int current = activity.tabPager == null ? -1 : activity.tabPager.getCurrentItem();
        return current >= 0 && current < pages.size() ? pages.get(current) : null;
    }

    /** Closes the tabs from index from on, then runs done. */
    public void closeTabs(int from, Runnable done, boolean force) {
        while (pages.size() > from) {
            EditorTab tab = pages.remove(pages.size() - 1);
            if (tab.panel != null && activity.tabPager != null) {
                activity.tabPager.removeView(tab.panel);
            }
            tab.close();
        }
        notifyDataSetChanged();
        if (done != null) {
            done.run();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EditorTab tab = pages.get(position);
        View view = tab.createView(container);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return tab;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        EditorTab tab = (EditorTab) object;
        if (tab.panel != null) {
            container.removeView(tab.panel);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((EditorTab) object).panel == view;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
