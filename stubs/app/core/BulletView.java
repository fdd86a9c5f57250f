// Stand-in for the office document engine's word-layout model: the bullet or number label in front
// of a list paragraph's first line.
package app.core;

import android.graphics.Paint;

public class BulletView extends LayoutNode {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CharStyle charStyle = new CharStyle();
    public ListLevel listLevel;
    public String text;
}
