/*
 * Radio-group listener that defers its work. Each checked change posts a PageTypeRunnable
 * carrying the new id and the sink onto the group's queue. The task gets kind 1 when mode is 0 and
 * kind 3 otherwise, so it runs after this callback returns.
 */
package app.core;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final ActivityResultSink target;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch(mode) {
            case 0:
                radioGroup.post(new PageTypeRunnable(checkedId, target, 1));
                break;
            default:
                radioGroup.post(new PageTypeRunnable(checkedId, target, 3));
        }
    }

    public RadioCheckListener(ActivityResultSink sink, int type) {
        this.mode = type;
        target = sink;
    }
}
