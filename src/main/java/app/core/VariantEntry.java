package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

/** One Variant tag of a StateSet State: the layout it selects and the size region it applies to (NaN = no bound). */
public final class VariantEntry {
    public int stateId = -1;
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;

    public VariantEntry(Context context, XmlPullParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.Variant_constraints) {
                stateId = a.getResourceId(attr, stateId);
            } else if (attr == R.styleable.Variant_region_heightLessThan) {
                maxHeight = a.getDimension(attr, maxHeight);
            } else if (attr == R.styleable.Variant_region_heightMoreThan) {
                minHeight = a.getDimension(attr, minHeight);
            } else if (attr == R.styleable.Variant_region_widthLessThan) {
                maxWidth = a.getDimension(attr, maxWidth);
            } else if (attr == R.styleable.Variant_region_widthMoreThan) {
                minWidth = a.getDimension(attr, minWidth);
            }
        }
        a.recycle();
    }
}
