/*
 * Stand-in for the fields of appcompat's AppCompatDelegateImpl (package-private in the served
 * library) that its status-bar guard reads: the context, the content view, the sub-decor group, the
 * guard view and two reused Rects. SwitchableWrapper's kind-6 insets branch copies that guard.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class pt {
    public Context k;
    public View v;
    public ViewGroup A;
    public View C;
    public boolean H;
    public Rect c0;
    public Rect d0;
}
