/*
 * Runnable that changes the copy-progress views held by a ProgressOwner in one of two ways, chosen
 * by an integer mode. Mode 0 hides the from/to panel. Any other mode hides the total-progress
 * panel and shows the per-item bar as indeterminate, with its percent label hidden.
 */
package app.core;

import android.view.View;

import com.caldevia.file.manager.R;

public final class ProgressViewUpdater implements Runnable {
    public final int mode;
    public final ProgressOwner owner;

    public ProgressViewUpdater(ProgressOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((CopyProgressViews) owner.target).fromToPanel.setVisibility(View.GONE);
                break;
            default:
                // owner.target is cast without a check, so it must be a CopyProgressViews.
                var binding = ((CopyProgressViews) owner.target);

                binding.totalProgressPanel.setVisibility(View.GONE);

                binding.itemProgressPanel.setVisibility(View.VISIBLE);
                binding.itemProgressBar.setVisibility(View.VISIBLE);
                binding.itemProgressBar.setIndeterminate(true);
                binding.itemPercentView.setVisibility(View.GONE);
                binding.itemProgressTitle.setText(R.string.aip);
                break;
        }
    }
}
