package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceDetailsActivity;

public final class DetailsClickListener implements View.OnClickListener {
    public final DialogHolder menuHolder;

    public DetailsClickListener(DialogHolder dialogHolder) {
        this.menuHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder dialogHolder = this.menuHolder;
        // Dismisses the menu dialog first, then opens the details screen for the item's path.
        dialogHolder.dialog.dismiss();
        int i = AceDetailsActivity.STATIC_FLAG;
        FileInfo fileInfo = dialogHolder.item;
        String str = fileInfo.path;
        Context context = dialogHolder.context;
        Intent intent = new Intent(context, (Class<?>) AceDetailsActivity.class);
        // The path is passed under the extra key "extra_path". The activity is started from the
        // dialog holder's context.
        intent.putExtra("extra_path", str);
        context.startActivity(intent);
    }
}
