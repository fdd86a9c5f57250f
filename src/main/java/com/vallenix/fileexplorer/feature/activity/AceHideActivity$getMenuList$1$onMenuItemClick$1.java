package com.vallenix.fileexplorer.feature.activity;

import java.io.File;
import java.util.List;

import app.core.DataBuffer;
import app.core.ToastUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the "Unhide" menu item's coroutine: each picked hidden entry loses its leading dots (unless a visible
// entry of that name exists), then the selection ends and the hidden-files list is reloaded
public final class AceHideActivity$getMenuList$1$onMenuItemClick$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AceHideActivity activity;

    public AceHideActivity$getMenuList$1$onMenuItemClick$1(AceHideActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<DataBuffer> picked = activity.fileGridView.getSelectedItems();
        int failed = 0;
        for (DataBuffer item : picked) {
            File hidden = new File(item.getPath());
            String name = hidden.getName();
            int start = 0;
            while (start < name.length() && name.charAt(start) == '.') {
                start++;
            }
            File visible = new File(hidden.getParentFile(), name.substring(start));
            if (start == 0 || start == name.length() || visible.exists() || !hidden.renameTo(visible)) {
                failed++;
            }
        }
        if (failed > 0) {
            ToastUtils.show(activity, activity.getString(com.caldevia.file.manager.R.string.j0), 0);
        }
        activity.fileGridView.setSelecting(false);
        activity.fileGridView.refreshList(true);
        return Unit.INSTANCE;
    }
}
