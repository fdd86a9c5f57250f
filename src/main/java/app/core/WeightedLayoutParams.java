/*
 * Layout params carrying a mutable weight and expanded flag. Built either from XML attributes or
 * from an explicit width and height.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.LayoutParams
{
    public float weight;
    public boolean expanded;
    public WeightedLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    public WeightedLayoutParams(final int n, final int n2) {
        super(n, n2);
    }
}
