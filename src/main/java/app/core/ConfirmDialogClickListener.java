/*
 * Opens a folder-picking panel when a view is clicked. The click builds a ContentSelectPanel
 * rooted at the stored path, sets its button and title, wires its confirm action and result
 * callbacks back to the PathDialogHost, and shows it. The hidden-file setting is read on every
 * click, so each panel follows the current preference.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.feature.activity.HiddenFileFilter;
import com.caldevia.file.manager.R;

public final class ConfirmDialogClickListener implements View.OnClickListener {
   public final PathDialogHost holder;
   public final String path;

   public ConfirmDialogClickListener(PathDialogHost holder, String path) {
      this.holder = holder;
      this.path = path;
   }

   @Override
   public final void onClick(View view) {
      boolean showHidden = AceSettingActivity.isHiddenFilesShown();
      HiddenFileFilter filter = new HiddenFileFilter(showHidden);
      PathDialogHost host = this.holder;
      Context context = (Context)host.context;
      // Throws a NullPointerException at once if the host has no context; the cast below also
      // requires that context to be an Activity.
      context.getClass();
      Activity activity = (Activity)context;
      String path = this.path;
      ContentSelectPanel panel = new ContentSelectPanel(activity, path, filter, true, false);
      panel.setConfirmButton(context.getString(R.string.ii), null);
      panel.setTitle(context.getString(R.string.alr));
      panel.confirmAction = new PanelCallback(panel, 2);
      ActionCallback callback = new ActionCallback(3, host, panel);
      ActivityResultSink sink = panel.resultSink;
      if (sink != null) {
         sink.callback = callback;
      }

      if (host.showExtraButton) {
         panel.setExtraButton(context.getString(R.string.panel_extra), new ActionCallback(3, host, panel));
      }

      panel.show(false);
   }
}
