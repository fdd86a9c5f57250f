package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of a copy-progress dialog: the from/to panel, the total progress panel and the
 * current item's panel with its bar, percent and title.
 */
public class CopyProgressViews {
    public View fromToPanel;
    public View totalProgressPanel;
    public View itemProgressPanel;
    public ProgressBar itemProgressBar;
    public View itemPercentView;
    public TextView itemProgressTitle;
    /** A running task's counts, speed and remaining time, its buttons, and the handler that updates them. */
    public final StatsView statsView = new StatsView();
    public TextView speedText;
    public TextView remainingText;
    public View pauseButton;
    public View cancelButton;
    public View hideButton;
    public android.os.Handler handler;

    /** With a running task's texts and buttons made in context. */
    public CopyProgressViews(android.content.Context context) {
        statsView.text = new TextView(context);
        speedText = new TextView(context);
        remainingText = new TextView(context);
        pauseButton = new View(context);
        cancelButton = new View(context);
        hideButton = new View(context);
        handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    /** Shows a task's totals. */
    public static class StatsView {
        public TextView text;

        public void bind(FileTask task, caldevia.TaskStats stats) {
            if (text != null) {
                text.setText(stats.totalCount + " / " + FileSizeFormatter.format(stats.totalSize));
            }
        }
    }
}
