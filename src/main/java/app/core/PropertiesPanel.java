package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * The counting part of a properties panel as UiUpdater fills it: the progress view shown while
 * countTask adds up the entry's files (sampleCount) and folders (chunkIndex) and their sizes
 * (startTimeUs, and endTimeUs where the source has a second size), the count line and the size views.
 */
public class PropertiesPanel {
    /** A count running for the panel; its result holds the counts and sizes. */
    public interface CountTask {
        SampleChunk getResult();
    }

    public View progressView;
    public TextView countText;
    public TextView countLabel;
    public CountTask countTask;
    public FileItem file;
    public String source;
    public String firstUnit;
    public String secondUnit;
    public TextView sizeView;
    public TextView secondarySizeView;

    public void setSize(TextView view, long size) {
        view.setText(FileSizeFormatter.format(size) + " (" + FileSizeFormatter.numberFormat.format(size) + " B)");
    }
}
