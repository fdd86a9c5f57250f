package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.google.crypto.tink.daead.AesSivParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A seek bar styled with an indeterminate drawable shows that drawable; the AES-SIV key config builds. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarStyleTest {

    @Test
    public void indeterminateDrawableIsApplied() {
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.indeterminateDrawable, "@android:color/black").build();
        new MultiTypeHelper(1, seekBar).applyStyle(attrs, 0);
        assertEquals(Color.BLACK, ((ColorDrawable) seekBar.getIndeterminateDrawable()).getColor());
    }

    /** The AES-SIV key config takes a 64-byte key, one of the sizes AES-SIV uses. */
    @Test
    public void aesSivConfigTakesA64ByteKey() throws Exception {
        MultiTypeHelper config = new MultiTypeHelper(0, null, AesSivParameters.Variant.NO_PREFIX);
        config.setKeySize(64);
        assertEquals(64, config.buildConfig().getKeySizeBytes());
    }
}
