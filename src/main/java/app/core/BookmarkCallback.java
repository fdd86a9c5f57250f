package app.core;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.caldevia.file.manager.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog or list callback about bookmarks; kind picks the job. Kind 5 is the positive button of
 * the "add bookmark" dialog: it saves a bookmark of the item (second) under the name typed in the
 * edit text (third) and toasts the outcome in the activity (first).
 */
public final class BookmarkCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BookmarkCallback(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 5: {
                Context context = (Context) this.first;
                FileItem item = (FileItem) this.second;
                String name = ((EditText) this.third).getText().toString().trim();
                // An empty name saves nothing.
                if (name.isEmpty()) {
                    ToastUtils.showToast(R.string.ze, context, Toast.LENGTH_SHORT);
                    return Unit.INSTANCE;
                }
                try {
                    BookmarkManager.createBookmark(name, PathUtils.buildBookmarkPath(item.getFilePath()));
                    ToastUtils.showToast(context, context.getString(R.string.y4, name), Toast.LENGTH_LONG);
                } catch (Exception e) {
                    ToastUtils.showToast(context, context.getString(R.string.y6, name) + " " + e.getMessage(), Toast.LENGTH_LONG);
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
