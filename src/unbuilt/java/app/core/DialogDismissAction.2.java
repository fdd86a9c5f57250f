package app.core;

import android.view.View;

public final class DialogDismissAction implements SqlCallable {
   public final int mode;
   public final AlertDialogBuilder dialog;

   public DialogDismissAction(AlertDialogBuilder dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object p0) {
      AlertDialogBuilder dialog = this.dialog;
      switch (this.mode) {
         case 0:
            dialog.dismiss();
            return Unit.INSTANCE;
         default:
            View decorView = DialogUtils.getDecorView(dialog);
            IndexedTask task = new IndexedTask(decorView, 23, dialog, false);
            decorView.post(task);
            return Unit.INSTANCE;
      }
   }
}
