package app.core;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldevia.file.manager.R;

/** Asks for a store rating: "rate" opens the app's store page, the close icon dismisses. */
public final class RateDialog extends Dialog implements View.OnClickListener {
    public RateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_go_to_rate) {
            String packageName = getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        dismiss();
    }
}
