package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.vallenix.fileexplorer.feature.activity.AceSaveNoteActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Button and cancel callback of the note and paste dialogs, chosen by code. task is the owner:
 * 0 AceSaveNoteActivity's save button (returns the chosen file and encoding to the editor),
 * 2 the paste confirmation (hands the typed text to TaskRunnable2 case 11),
 * 3 the office reader's error dialog (OK closes the reader),
 * 9 the editor's wrap choice dialog (cancel drops the pending choice).
 */
public final class NoteSaveListener implements View.OnClickListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Function1 {
    public final Object task;
    public final int code;

    public NoteSaveListener(Object task, int code) {
        this.task = task;
        this.code = code;
    }

    private void handle(Object value) {
        switch (this.code) {
            case 0: {
                AceSaveNoteActivity activity = (AceSaveNoteActivity) this.task;
                ContentSelectPanel panel = activity.contentPanel;
                String name = panel.nameEdit.getText().toString().trim();
                Intent data = new Intent();
                data.putExtra("filePath", name.length() == 0 ? (String) null : PathUtils.appendSlash(panel.currentPath) + name);
                data.putExtra("fileEncoding", panel.encodingView.getText().toString());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return;
            }
            case 2:
                new TaskRunnable2(11, this, value).run();
                return;
            case 3: {
                FileOperationTask operation = (FileOperationTask) this.task;
                ((ErrorDialogHolder) operation.payload).dialog = null;
                ((ReaderController) operation.list).finish();
                return;
            }
            default:
                ((WrapMenuState) this.task).selectedIndex = -1;
        }
    }

    @Override
    public void onClick(View view) {
        handle(null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handle(null);
    }

    @Override
    public Object invoke(Object value) {
        handle(value);
        return Unit.INSTANCE;
    }
}
