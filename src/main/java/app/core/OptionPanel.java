package app.core;

import android.widget.TextView;

/** A panel that shows the chosen option's label (OptionLabels.values) and remembers its index. */
public final class OptionPanel {
    public final TextView optionLabel;
    public int selectedOption;

    public OptionPanel(TextView optionLabel) {
        this.optionLabel = optionLabel;
    }
}
