package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A dialog or list callback whose kind picks the job: 1 shows the image picked in the gallery's
 * thumbnail strip; 4 and 5 save or share a long-pressed link (choice 0 saves, 1 shares); 7 applies
 * the encoding picked in the note editor; 13 moves the note editor to the line typed in. As a
 * plain Function1 it is a dialog's own callback list entry.
 */
public class DialogCallback<T> implements Function1<T, Unit>, Function3<Object, Object, Object, Unit>,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public Object owner;
    public Object host;
    public Object target;
    public Object component;
    public Object discovery;

    public DialogCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = owner;
    }

    public DialogCallback(Object owner, Object target, Object component, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = owner;
        this.target = target;
        this.component = component;
    }

    /** Kind 17: the recent-files list was pulled down; it is read again. */
    @Override
    public void onRefresh() {
        RecentFilesFragment page = (RecentFilesFragment) owner;
        page.adapter.refresh(true);
        page.refreshLayout.setRefreshing(false);
    }

    /** A single value: the picked position (kinds 1, 7) or the typed line (kind 13). */
    @Override
    public Unit invoke(T value) {
        switch (kind) {
            case 1: {
                AceImageActivity activity = (AceImageActivity) owner;
                int position = (Integer) value;
                activity.currentIndex = position;
                activity.viewPager.setCurrentItem(position, false);
                break;
            }
            case 7:
                ((EncodingDialogState) owner).applyEncoding((Integer) value);
                break;
            case 13:
                ((EditorRef) owner).gotoLine((Integer) value);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** A list choice: (dialog, index, text). */
    @Override
    public Unit invoke(Object dialog, Object index, Object text) {
        int which = (Integer) index;
        if (kind == 4 || kind == 5) {
            Context context = kind == 4 ? (Context) owner : (Context) ((PageType) ((ItemLongClickListener) owner).target).context;
            String url = (String) target;
            if (which == 0) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return Unit.INSTANCE;
        }
        return invoke((T) index);
    }
}
