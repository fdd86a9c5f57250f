package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * One section of the home page: it builds its tile views and lays them out in rows of
 * getColumnCount() cells. items holds the section's entries once loaded.
 */
public abstract class HomeSection {
    public final Context context;
    public final String name;
    public ArrayList items;

    public HomeSection(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public abstract ArrayList createViews();

    public abstract ArrayList createAppRows();

    public abstract int getColumnCount();

    public abstract void onShow();

    public abstract void onPause();
}
