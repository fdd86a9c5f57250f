package app.core;

import com.rennenia.editor.v2.widget.text.EditAreaView;

/**
 * A native call of the editor page waiting for its answer: the page's view and the request whose
 * callback takes the answer (TaskRunnable2 case 6 hands the answer back to the page).
 */
public final class EditorCall {
    public final EditAreaView view;
    public final NativeCallRequest request;

    public EditorCall(EditAreaView view, NativeCallRequest request) {
        this.view = view;
        this.request = request;
    }
}
