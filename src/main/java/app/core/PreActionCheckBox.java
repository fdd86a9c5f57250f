package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.github.lorvono.common.ui.view.CheckBoxPreAction$Type;

/** A check box that names what its check is about to act on (preActionType) and who is told (preActionListener). */
public class PreActionCheckBox extends AppCompatCheckBox {
    public Object preActionTarget;
    public Object preActionListener;
    public CheckBoxPreAction$Type preActionType;

    public PreActionCheckBox(Context context) {
        super(context);
    }

    public PreActionCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PreActionCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
