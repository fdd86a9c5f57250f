/*
 * Routes callbacks from many listener interfaces through one class, where most callbacks cast the
 * single target field to the type they need and act on it. The callbacks shrink shapes, create
 * Dropbox shared links, reload presenters, switch night mode, collect cursor rows, pick a cipher
 * provider, start a share task, track MEGA upload progress, update a charset button and abort file
 * tasks. The caller must pass a target of the type that the callbacks it uses expect, because a
 * wrong target type fails at the cast with ClassCastException.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileprovider.impl.netfs.mega.CachedFileOutputStream;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.v2.sharing.DbxUserSharingRequests;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;
import com.zalratec.office.java.awt.geom.AffineTransform;
import com.caldevia.file.manager.R;
import com.google.crypto.tink.subtle.EngineWrapper;

import okhttp3.ConnectionPool;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaCancelToken;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaTransfer;
import nz.mega.sdk.MegaTransferListenerInterface;

public final class CallbackDispatcher implements TransformListener, ResultListener, ClickListener, CipherListener,
        PresenterListener,
        ControlListener,
        CursorConsumer, MegaTransferListenerInterface {
    /**
     * Shared instance with a null target, so it fits only callbacks that never read target, such
     * as the MEGA start, temporary-error and folder-update hooks.
     */
    public static final CallbackDispatcher DEFAULT = new CallbackDispatcher();
    /**
     * Holds the only state; its runtime type decides which callbacks work and may be replaced at
     * any time, since the field is public and not final.
     */
    public Object target;

    public CallbackDispatcher(Object target) {
        this.target = target;
    }

    public CallbackDispatcher() {
    }

    public CallbackDispatcher(int count, long duration) {
        TimeUnit unit = TimeUnit.MINUTES;
        unit.getClass();
        // A connection pool keeping at most count idle connections for duration minutes.
        this.target = new ConnectionPool(count, duration, unit);
    }

    @Override
    public final GeometryShape transform(GeometryShape shape) {
        // Insets the shape by amount/2 on every side; for example bounds x=10, width=100 and
        // amount=20 scale x by 0.8 to width 80 at x=8, then the translate moves it by 10-8+10=12
        // to x=20, ending at 100.
        ShrinkConfig config = (ShrinkConfig) this.target;
        if(shape == null)
            return null;
        Rectangle2D bounds = shape.getBounds2D();
        float amount = config.amount;
        AffineTransform scale = new AffineTransform();
        // A zero or negative extent skips scaling on that axis, but the later translate still
        // shifts the shape by amount/2 there.
        if (bounds.getWidth() > 0.0D) {
            scale.scale((bounds.getWidth() - (double) amount) / bounds.getWidth(), 1.0D);
        }

        if (bounds.getHeight() > 0.0D) {
            scale.scale(1.0D, (bounds.getHeight() - (double) amount) / bounds.getHeight());
        }

        // Scaling works about the origin rather than the shape, so the scaled bounds move and the
        // translate below puts them back.
        GeometryShape scaled = scale.createTransformedShape(shape);
        Rectangle2D scaledBounds = scaled.getBounds2D();
        double x = bounds.getX();
        double scaledX = scaledBounds.getX();
        AffineTransform translate = AffineTransform.getTranslateInstance(x - scaledX + (double) (amount / 2.0F), bounds.getY() - scaledBounds.getY() + (double) (amount / 2.0F));
        return translate.createTransformedShape(scaled);
    }

    public final SharedLinkMetadata createSharedLink(String path) throws DbxException {
        // The SDK's sharing route creates the link and rewraps a route error as
        // CreateSharedLinkWithSettingsErrorException, keeping the request id and user message.
        DbxRawClientV2 target = (DbxRawClientV2) this.target;
        return new DbxUserSharingRequests(target).createSharedLinkWithSettings(path);
    }

    public final void refresh() {
        ((ObserverState) this.target).watcher.notifyChanged();
    }

    @Override
    public final void reload() {
        ((Presenter) this.target).reload();
    }

    /**
     * Only enabling night mode restarts the activity and reapplies the app theme; disabling just
     * stores the flag for later reads.
     */
    public final void onNightModeChanged(boolean enabled) {
        BaseActivity activity = (BaseActivity) this.target;
        ThemeSettings.nightMode = enabled;
        if (enabled) {
            // The two checks are complementary, so exactly one restartActivity runs:
            // MainActivity's own or the base class version.
            if (activity instanceof MainActivity) {
                ((MainActivity)activity).restartActivity();
            }

            if (!(activity instanceof MainActivity)) {
                activity.restartActivity();
            }

            Application application = activity.getApplication();
            application.getClass();
            ((App)application).applyTheme();
        }

    }

    /**
     * The short key is boxed to Short, so the map orders entries numerically and a repeated key
     * replaces its earlier value.
     */
    public final void put(short key, Object value) {
        ((TreeMap)this.target).put(key, value);
    }

    @Override
    public final void consume(Cursor cursor) {
        // The cursor must already be on a row; column 0 is read as a string and column 1 as a
        // long, and pairs are appended in call order.
        Pair pair = new Pair(cursor.getString(0), cursor.getLong(1));
        ((LinkedList)this.target).add(pair);
    }

    @Override
    public final void onQueryChanged(String query) {
        Presenter presenter = (Presenter)this.target;
        // The query is stored before reload so that the reload sees the new value.
        presenter.query = query;
        presenter.reload();
    }

    @Override
    public final Object getInstance(String algorithm) throws Exception {
        // Tries GmsCore_OpenSSL and then AndroidOpenSSL, skipping any that is not installed; the
        // first provider that returns an instance wins.
        EngineWrapper cipherProvider = (EngineWrapper)this.target;
        String[] names = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        String[] candidates = names;
        int count = names.length;

        for(int i = 0; i < count; ++i) {
            Provider provider = Security.getProvider(candidates[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }

        Exception firstError = null;
        Iterator iterator = providers.iterator();

        while(iterator.hasNext()) {
            Provider provider = (Provider)iterator.next();

            try {
                return cipherProvider.getInstance(algorithm, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        // When no named provider works, the engine wrapper is asked with a null provider, and any
        // exception from that call propagates.
        return cipherProvider.getInstance(algorithm, (Provider)null);
    }

    @Override
    public final void onResult(String prefix, String replacement, boolean clear, Object value) {
        // Clearing blanks both strings, so the replacement below runs with empty prefix and
        // replacement.
        if (clear) {
            replacement = "";
            prefix = "";
        }

        // The path is normalized before the prefix swap, and the share work then runs on the
        // executor rather than the caller's thread.
        String path = PathUtils.replace(PathUtils.normalize(value.toString()), prefix, replacement);
        ToastUtils.init((Context) ((ActivityResultSink)this.target).context);
        AppExecutors.execute(new ShareRunnable(15, this, path));
    }

    @Override
    public final void onFolderTransferUpdate(MegaApiJava api, MegaTransfer transfer, int stage, long folderCount, long createdFolderCount, long fileCount, String currentFolder, String currentFileLeafName) {
        // Each getClass call throws NullPointerException on a null argument before anything else
        // runs.
        api.getClass();
        transfer.getClass();
    }

    @Override
    public final boolean onTransferData(MegaApiJava api, MegaTransfer transfer, byte[] buffer) {
        api.getClass();
        transfer.getClass();
        buffer.getClass();
        return true;
    }

    @Override
    public final void onTransferFinish(MegaApiJava api, MegaTransfer transfer, MegaError error) {
        api.getClass();
        transfer.getClass();
        error.getClass();
        // Only an error code of zero marks the stream finished; any other code leaves finished as
        // it was.
        if (error.getErrorCode() == 0) {
            ((CachedFileOutputStream) this.target).finished = true;
        }

    }

    @Override
    public final void onTransferStart(MegaApiJava api, MegaTransfer transfer) {
        api.getClass();
        transfer.getClass();
    }

    @Override
    public final void onTransferTemporaryError(MegaApiJava api, MegaTransfer transfer, MegaError error) {
        api.getClass();
        transfer.getClass();
        error.getClass();
    }

    @Override
    public final void onTransferUpdate(MegaApiJava api, MegaTransfer transfer) {
        api.getClass();
        transfer.getClass();
        CachedFileOutputStream stream = (CachedFileOutputStream)this.target;
        long deltaSize = transfer.getDeltaSize();
        long transferredBytes = transfer.getTransferredBytes();
        long totalBytes = transfer.getTotalBytes();
        FileTask task = stream.transfer;
        // The abort check comes first, so an aborted task cancels the upload on the next progress
        // callback, whether or not a cancel token is set.
        if (task != null && task.isAborted()) {
            MegaCancelToken cancelToken = stream.cancelToken;
            if (cancelToken != null) {
                cancelToken.cancel();
            }
        }

        // Each step reads stream.transfer again and is skipped when it is null.
        FileTask progressTask = stream.transfer;
        if (progressTask != null) {
            // Progress carries the running total against the full size, while the status below
            // carries only the bytes added since the last update.
            progressTask.reportProgress(9, totalBytes, transferredBytes);
        }

        progressTask = stream.transfer;
        if (progressTask != null) {
            progressTask.reportStatus(2, deltaSize, "upload to MEGA");
        }

    }

    @Override
    public final void onCharsetSelected(int index, String charset, String label) {
        RenameDialog owner = ((PathModeClickListener) this.target).dialog;
        // Choosing the current charset again changes neither the stored name nor the button label.
        if (!owner.name.equals(charset)) {
            owner.name = charset;
            ((TextView) ((PathModeClickListener) this.target).contentView.findViewById(R.id.btn_charset)).setText(label);
        }

    }

    /**
     * Cancel and dismiss both abort the task, so closing the dialog either way stops the work.
     */
    @Override
    public final void onCancel() {
        ((FileTask) this.target).abort();
    }

    @Override
    public final void onDismiss() {
        ((FileTask) this.target).abort();
    }
}
