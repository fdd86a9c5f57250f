package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;
import com.vallenix.fileexplorer.feature.activity.AceSaveActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A file another app opens with this one, and content another app shares into a folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReceivedFilesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    /** The sending app's provider: each uri is a 5-byte file named by its last segment. */
    public static class SenderProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = OpenableColumns.DISPLAY_NAME.equals(projection[i]) ? uri.getLastPathSegment() : OpenableColumns.SIZE.equals(projection[i]) ? 5 : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("sent", null);
                Files.write(file.toPath(), "hello".getBytes());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void sender() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated");
        PathUtils.rescanStorages();
        folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Robolectric.setupContentProvider(SenderProvider.class, "sender");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent handledBy(Intent intent, Class<?> screen) {
        assertTrue(app.getPackageManager().queryIntentActivities(intent, 0).stream().anyMatch(r -> screen.getName().equals(r.activityInfo.name)));
        return new Intent(intent).setClass(app, screen);
    }

    @Test
    public void receivedImageIsShownSharedAndCopiedToAFolder() throws Exception {
        Uri uri = Uri.parse("content://sender/photo.png");
        Intent view = handledBy(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png"), AceFileTransferActivity.class);
        AceFileTransferActivity screen = Robolectric.buildActivity(AceFileTransferActivity.class, view).setup().get();
        waitFor(() -> screen.shareFileButton.isEnabled());
        assertEquals("photo.png", screen.fileName.getText().toString());
        assertTrue(screen.openFileButton.isEnabled());
        BrowseTest.shot(screen.getWindow(), "received-file");
        // Its properties: the row under the name shows the uri, as it has no folder.
        screen.propertyButton.performClick();
        android.view.ViewGroup properties = (android.view.ViewGroup) DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog());
        waitFor(() -> properties.getChildCount() > 1);
        assertEquals(uri.toString(), ((android.widget.TextView) ((android.view.ViewGroup) properties.getChildAt(1)).getChildAt(1)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        screen.shareFileButton.performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        screen.copyFileButton.performClick();
        MaterialDialog panel = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) DialogCustomViewExtKt.getCustomView(panel)).getChildAt(1)).setText(folder.getPath());
        DialogActionExtKt.getActionButton(panel, WhichButton.POSITIVE).performClick();
        File copy = new File(folder, "photo.png");
        waitFor(() -> copy.getPath().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));

        AceFileTransferActivity empty = Robolectric.buildActivity(AceFileTransferActivity.class, new Intent(app, AceFileTransferActivity.class)).setup().get();
        assertEquals(app.getString(R.string.wo), ShadowToast.getTextOfLatestToast());
        assertTrue(!empty.openFileButton.isEnabled());
    }

    @Test
    public void sharedTextIsSavedInThePickedFolder() throws Exception {
        Intent send = handledBy(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "abc"), AceSaveActivity.class);
        AceSaveActivity save = Robolectric.buildActivity(AceSaveActivity.class, send).setup().get();
        assertTrue(save.selectPanel.dialog.isShowing());
        BrowseTest.shot(save.selectPanel.dialog.getWindow(), "shared-text-save");
        save.selectPanel.listView.performItemClick(null, save.selectPanel.folderNames.indexOf("Download"), 0);
        DialogActionExtKt.getActionButton(save.selectPanel.dialog, WhichButton.POSITIVE).performClick();
        waitFor(save::isFinishing);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals("abc", new String(Files.readAllBytes(saved[0].toPath())));
        // Cancel closes the panel and the screen that hosts it.
        AceSaveActivity cancelled = Robolectric.buildActivity(AceSaveActivity.class, send).setup().get();
        DialogActionExtKt.getActionButton(cancelled.selectPanel.dialog, WhichButton.NEGATIVE).performClick();
        waitFor(cancelled::isFinishing);
        assertTrue(cancelled.isFinishing());
    }
}
