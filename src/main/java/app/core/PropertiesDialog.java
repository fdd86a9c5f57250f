package app.core;

import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.apk.ApkPropertyViewModel;
import com.vallenix.apk.ApkPropertyViewModelLoadSignMd5Kt;
import java.text.DateFormat;
import java.util.Date;

/** The properties of one entry: name, type, size (exact byte count too), location and date, an APK's signature MD5; a file's checksums on request. */
public class PropertiesDialog {
    public final Context context;
    public final FileItem item;

    public PropertiesDialog(Context context, FileItem item) {
        this.context = context;
        this.item = item;
    }

    public void show() {
        StringBuilder text = new StringBuilder();
        text.append(this.context.getString(R.string.ahr)).append(": ").append(this.item.getName()).append('\n');
        if (!this.item.isDirectory()) {
            text.append(this.context.getString(R.string.aht)).append(": ").append(this.item.getMimeType()).append('\n');
            long size = this.item.length();
            text.append(this.context.getString(R.string.ahs)).append(": ")
                    .append(size < 0 ? "N/A" : FileSizeFormatter.format(size) + " (" + FileSizeFormatter.numberFormat.format(size) + " B)").append('\n');
        }
        text.append(this.item.getPath()).append('\n');
        if (this.item.lastModified() > 0) {
            text.append(DateFormat.getDateTimeInstance().format(new Date(this.item.lastModified())));
        }
        MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, this.item.getName());
        dialog.message(null, text.toString(), null);
        dialog.positiveButton(android.R.string.ok, null, null);
        if (!this.item.isDirectory()) {
            // The checksum page of the file (MD5, SHA-1, SHA-256).
            dialog.neutralButton(R.string.menu_checksum, null, d -> {
                com.vallenix.fileexplorer.page.FileChecksumViewPage.show(this.context, this.item.getPath());
                return kotlin.Unit.INSTANCE;
            });
        }
        if (FileTypeUtils.isApk(this.item.getPath()) && this.context instanceof ComponentActivity) {
            // An APK's signature MD5 joins the text once its signing certificate is read.
            ComponentActivity activity = (ComponentActivity) this.context;
            ApkPropertyViewModel model = new ViewModelProvider(activity).get(this.item.getPath(), ApkPropertyViewModel.class);
            model.getMd5LiveData().removeObservers(activity);
            model.getMd5LiveData().observe(activity, md5 -> dialog.message(null, text + "\n" + this.context.getString(R.string.apk_sign_md5) + ": " + md5, null));
            ApkPropertyViewModelLoadSignMd5Kt.loadSignMd5(model, this.item.getPath());
        }
        dialog.show();
    }
}
