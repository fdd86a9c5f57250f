/*
 * Chains dialog dismissal: the panel's host is told first, then the wrapped listener receives the
 * same DialogInterface. If the host call throws, the wrapped listener is skipped.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {

   public final ContentSelectPanel owner;
   public final DialogInterface.OnDismissListener listener;
   public DismissListenerWrapper(ContentSelectPanel panel, DialogInterface.OnDismissListener listener) {
      this.owner = panel;
      this.listener = listener;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      owner.owner.onPanelDismissed();
      listener.onDismiss(dialogInterface);
   }
}
