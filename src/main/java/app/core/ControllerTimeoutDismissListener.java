/*
 * Sets a PlayerView's controller auto-hide timeout to the value captured at construction when a
 * popup is dismissed; both switch branches apply the same timeoutMs.
 */
package app.core;

import android.widget.PopupWindow;

import androidx.media3.ui.PlayerView;

public final class ControllerTimeoutDismissListener implements PopupWindow.OnDismissListener {
   public final int mode;
   public final PlayerView player;
   public final int timeoutMs;

   public ControllerTimeoutDismissListener(PlayerView player, int timeoutMs, int mode) {
      this.mode = mode;
      this.player = player;
      this.timeoutMs = timeoutMs;
   }

   @Override
   public final void onDismiss() {
      switch(this.mode) {
      case 0:
         this.player.setControllerShowTimeoutMs(this.timeoutMs);
         return;
      default:
         this.player.setControllerShowTimeoutMs(this.timeoutMs);
      }
   }
}
