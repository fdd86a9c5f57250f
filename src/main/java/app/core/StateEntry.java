package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/** One State tag of a StateSet (ValueHolder kind 20): its id, its fallback layout and its Variants. */
public final class StateEntry {
    public int id = -1;
    public int fallbackId = -1;
    public final ArrayList variants = new ArrayList();

    public StateEntry(Context context, XmlPullParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.State);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.State_android_id) {
                id = a.getResourceId(attr, id);
            } else if (attr == R.styleable.State_constraints) {
                fallbackId = a.getResourceId(attr, fallbackId);
            }
        }
        a.recycle();
    }
}
