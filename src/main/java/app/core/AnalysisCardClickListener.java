/*
 * Click handler for the analysis result card that opens the trash clean screen, using the owner
 * holder's context and a fixed source tag naming this card.
 */
package app.core;

import android.view.View;

import com.github.lorvono.space.AceTrashCleanActivity;

public final class AnalysisCardClickListener implements View.OnClickListener {
    public final AnalysisResultHolder owner;

    public AnalysisCardClickListener(AnalysisResultHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AceTrashCleanActivity.launchFrom(this.owner.context, "from_analysis_result_card");
    }
}
