package app.core;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer's layout params with its peeking flag (set while the drawer peeks from its edge). */
public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean peeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
