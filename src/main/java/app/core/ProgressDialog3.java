package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of a copy-progress dialog: the from/to panel, the total progress panel and the
 * current item's panel with its bar, percent and title.
 */
public class ProgressDialog3 {
    public View fromToPanel;
    public View totalProgressPanel;
    public View itemProgressPanel;
    public ProgressBar itemProgressBar;
    public View itemPercentView;
    public TextView itemProgressTitle;
}
