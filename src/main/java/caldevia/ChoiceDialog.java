package caldevia;

import android.app.Dialog;
import android.content.Context;

/** A dialog offering a list of ChoiceItem rows; its DialogItemClickListener hears the one picked. */
public class ChoiceDialog extends Dialog {
    public ChoiceDialog(Context context) {
        super(context);
    }
}
