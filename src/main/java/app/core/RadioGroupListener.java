/*
 * Dispatches radio-button changes by kind, casting target to the type each kind expects, so a
 * mismatched kind and target throw ClassCastException. Kinds 0 and 1 post a runnable to the radio
 * group, which defers the work until the current dispatch has finished. Kind 2 and the default
 * kind turn the checked id into a child index and store it in ReadBookConfig as the page animation
 * or the text bold setting.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.model.ReadBook;
import com.github.solvolix.ui.book.read.ReadBookActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public RadioGroupListener(Object host, int type) {
        this.kind = type;
        this.target = host;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(final RadioGroup radioGroup, final int i) {
        switch (this.kind) {
            case 0:
                radioGroup.post(new RetryRunnable((PageHolder) this.target, radioGroup, i, 2));
                return;
            case 1:
                radioGroup.post(new PageTypeRunnable(i, (ActivityResultSink) this.target, 2));
                return;
            case 2:
                radioGroup.getClass();
                ReadBook readBook = ReadBook.INSTANCE;
                // The current book's own page animation is cleared before the shared config is
                // changed.
                Book book = ReadBook.book;
                if (book != null) {
                    book.setPageAnim(null);
                }
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                ViewGroup viewGroup = ((ReadPageController) this.target).binding.animGroup;
                int childCount = viewGroup.getChildCount();
                int i2 = 0;
                // Looks through animGroup's children for the one whose id equals the checked id,
                // and falls back to index 0 when none matches. For example, children with ids 10,
                // 20 and 30 and a checked id of 30 give index 2.
                while (true) {
                    if (i2 >= childCount) {
                        i2 = 0;
                        break;
                    } else if (i == AnalyticsTracker.childAt(viewGroup, i2).getId()) {
                        break;
                    } else {
                        i2++;
                    }
                }
                readBookConfig.setPageAnim(i2);
                Activity activity = ((ReadPageController) this.target).activity;
                // Only a host activity that is a ReadBookActivity is told the book changed; the
                // content is reloaded either way.
                ReadBookActivity readBookActivity = activity instanceof ReadBookActivity ? (ReadBookActivity) activity : null;
                if (readBookActivity != null) {
                    readBookActivity.onBookChanged();
                }
                readBook.loadContent(false, null);
                return;
            default:
                radioGroup.getClass();
                ReadBookConfig readBookConfig2 = ReadBookConfig.INSTANCE;
                ViewGroup viewGroup2 = ((TextStyleController) this.target).boldGroup;
                int childCount2 = viewGroup2.getChildCount();
                int i3 = 0;
                while (true) {
                    if (i3 >= childCount2) {
                        i3 = 0;
                        break;
                    } else if (i == AnalyticsTracker.childAt(viewGroup2, i3).getId()) {
                        break;
                    } else {
                        i3++;
                    }
                }
                readBookConfig2.setTextBold(i3);
                // Uses the same fallback-to-0 lookup over boldGroup; after storing the index,
                // Boolean.TRUE is posted on the upConfig channel.
                LiveEventBus.get("upConfig").post(Boolean.TRUE);
                return;
        }
    }
}
