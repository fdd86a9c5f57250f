/*
 * A Runnable that does one of two jobs, chosen by its constructor through kind. Kind 0 writes an
 * app-open record for a package, activity and extension into the openRecCount table. Kind 1
 * assigns transition names to two parallel lists of views. The shared fields hold different data
 * in each mode, and run casts them back to match.
 */
package app.core;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public final class OpenRecordTask implements Runnable {
    public final int kind;
    public final int count;
    public final Serializable pkgName;
    public final Serializable activityName;
    public final Serializable extension;
    public final Object target;

    /**
     * Kind 0: target is the database helper, and count is the open count to store.
     */
    public OpenRecordTask(RecommDbHelper recommDbHelper, String pkgName, String activityName, String extension, int count) {
        kind = 0;
        this.target = recommDbHelper;
        this.pkgName = pkgName;
        this.activityName = activityName;
        this.extension = extension;
        this.count = count;
    }

    /**
     * Kind 1: four lists that must each have at least Size entries; pairs are views with the names
     * at the same index.
     */
    public OpenRecordTask(int Size, ArrayList<View> viewTrans, ArrayList<String> transNames, ArrayList<View> animList, ArrayList<String> anim) {
        kind = 1;
        this.count = Size;
        this.pkgName = viewTrans;
        this.activityName = transNames;
        this.extension = animList;
        this.target = anim;
    }


    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Serializable extension = this.extension;
        Serializable activityName = this.activityName;
        Serializable pkgName = this.pkgName;
        int count = this.count;
        switch (kind) {
            case 0:
                RecommDbHelper recommDbHelper = (RecommDbHelper) target;
                recommDbHelper.open();

                long current = System.currentTimeMillis();

                ContentValues cv = new ContentValues();
                cv.put("pkgName", (String) pkgName);
                cv.put("activityName", (String) activityName);
                cv.put("extension", (String) extension);
                cv.put("count", count);
                cv.put("lastTime", current);
                // The row is written with replace first, then updated by activity and extension.
                // It is inserted only if that update touched no rows.
                recommDbHelper.database.replace("openRecCount", null, cv);

                // Escaping quotes the values, so they can be joined into the where clause as
                // literals.
                activityName = DatabaseUtils.sqlEscapeString((String) activityName);
                extension = DatabaseUtils.sqlEscapeString((String) extension);
                int rows = recommDbHelper.database.update("openRecCount", cv, "activityName=" + activityName + " and extension=" + extension, null);
                if (rows <= 0) {
                    recommDbHelper.database.insert("openRecCount", null, cv);
                }
                // The database is opened and closed within this one run.
                recommDbHelper.closeDatabase();

                break;
            default:
                // Example: count 2 names views 0 and 1 of each view list with the names at the
                // same positions.
                int i = 0;
                while (i < count) {
                    View view = ((ArrayList<View>) pkgName).get(i);
                    String transitionName = ((ArrayList<String>) activityName).get(i);
                    ViewInsets.setTransitionName(view, transitionName);
                    View view2 = ((ArrayList<View>) extension).get(i);
                    ViewInsets.setTransitionName(view2, ((ArrayList<String>) target).get(i));
                    i++;
                }
                break;
        }
    }

}
