/*
 * Gives layout code child views, their decorated edges, start padding and total space.
 */
package app.core;

import android.view.View;

public interface LayoutAccessor {
    int getDecoratedStart(View view);

    int getStartAfterPadding();

    int getTotalSpace();

    View getChildAt(int index);

    int getDecoratedEnd(View view);
}
