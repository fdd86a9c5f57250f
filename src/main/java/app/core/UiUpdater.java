/*
 * Applies one of three UI updates to a PropertiesPanel, chosen by the action code given at
 * construction: 0 hides the progress view, 1 shows a finished count result, and any other code
 * shows the progress view. It changes views, so it must run on the thread that owns them.
 */
package app.core;

import android.view.View;

import com.caldevia.file.manager.R;

public final class UiUpdater implements Runnable {
    public final PropertiesPanel holder;
    public final int action;

    public UiUpdater(PropertiesPanel panel, int i) {
        this.action = i;
        this.holder = panel;
    }

    @Override
    public final void run() {
        int currentAction = this.action;
        PropertiesPanel panel = this.holder;
        switch (currentAction) {
            case 0:
                // Any exception from the visibility change is ignored.
                try {
                    panel.progressView.setVisibility(View.INVISIBLE);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                // Action 1 needs countTask to already hold its result.
                SampleChunk sampleChunk = panel.countTask.getResult();
                // A single-count path shows one number under label R.string.ae4. Other paths show
                // both counts with their units; for example, 12 and 3 give "12 <firstUnit>, 3
                // <secondUnit>".
                if (PathUtils.isSingleCountPath(panel.file.getPath())) {
                    panel.countLabel.setText(R.string.ae4);
                    panel.countText.setText(String.valueOf(sampleChunk.sampleCount));
                } else {
                    panel.countText.setText(
                            sampleChunk.sampleCount + " " + panel.firstUnit + ", " + sampleChunk.chunkIndex
                            + " " +
                            panel.secondUnit);
                }
                // startTimeUs goes into sizeView. endTimeUs goes into secondarySizeView only when
                // hasSecondarySize(panel.source) holds.
                panel.setSize(panel.sizeView, sampleChunk.startTimeUs);

                if (PathUtils.hasSecondarySize(panel.source)) {
                    panel.setSize(panel.secondarySizeView, sampleChunk.endTimeUs);
                }
                return;
            default:
                try {
                    panel.progressView.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                }
        }
    }
}
