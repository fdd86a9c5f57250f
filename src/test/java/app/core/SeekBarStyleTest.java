package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A seek bar styled with an indeterminate drawable shows that drawable. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarStyleTest {

    @Test
    public void indeterminateDrawableIsApplied() {
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.indeterminateDrawable, "@android:color/black").build();
        new MultiTypeHelper(1, seekBar).applyStyle(attrs, 0);
        assertEquals(Color.BLACK, ((ColorDrawable) seekBar.getIndeterminateDrawable()).getColor());
    }
}
