package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A view that shows one page of its adapter at a time, side by side horizontally: currentIndex is
 * the page shown, and events tells listeners about changes (event 20: the page changed).
 */
public class SlidePager extends FrameLayout {
    public PagerAdapter adapter;
    public int currentIndex;
    public final Events events = new Events();

    public SlidePager(Context context) {
        super(context);
    }

    /** Where the pager's events go. */
    public static final class Events {
        public Dispatcher dispatcher = (what, arg) -> {
        };
    }

    /** Takes one event with its argument. */
    public interface Dispatcher {
        void send(int what, Object arg);
    }
}
