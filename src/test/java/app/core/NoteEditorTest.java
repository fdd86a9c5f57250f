package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.caldevia.file.manager.R;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSaveNoteActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A text file tapped in a file list opens in the note editor, is edited, saved, and read in another encoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NoteEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void layout(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String firstTabRow(NoteEditorActivity editor) throws InterruptedException {
        layout(editor);
        return ((TextView) editor.tabRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text_view)).getText().toString();
    }

    private Intent handledBy(Intent intent, Class<?> screen) {
        assertTrue(app.getPackageManager().queryIntentActivities(intent, 0).stream().anyMatch(r -> screen.getName().equals(r.activityInfo.name)));
        return new Intent(intent).setClass(app, screen);
    }

    @Test
    public void textFileFromTheListIsEditedSavedAndReadAsGbk() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated");
        PathUtils.rescanStorages();
        File dir = new File(Environment.getExternalStorageDirectory(), "notes");
        dir.mkdirs();
        File a = new File(dir, "a.txt");
        Files.write(a.toPath(), "hi".getBytes());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ActivityResultSink list = (ActivityResultSink) main.openPath(dir.getPath());
        for (int i = 0; i < 100 && list.fileList.isEmpty(); i++) {
            layout(main);
        }
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(app.getPackageManager().queryIntentActivities(view, 0).stream().anyMatch(r -> NoteEditorActivity.class.getName().equals(r.activityInfo.name)));

        NoteEditorActivity editor = Robolectric.buildActivity(NoteEditorActivity.class, new Intent(view).setClass(app, NoteEditorActivity.class)).setup().get();
        assertEquals("a.txt", firstTabRow(editor));
        EditorTab tab = editor.currentEditor();
        assertEquals("hi", tab.text.toString());
        ShadowWebView page = shadowOf(tab.editArea);
        page.getWebViewClient().onPageFinished(tab.editArea, null);
        assertTrue(page.getLastEvaluatedJavascript().contains("\"text\":\"hi\""));

        tab.editArea.onTextChanged();
        assertEquals("* a.txt", firstTabRow(editor));
        BrowseTest.shot(editor.getWindow(), "note-editor");
        editor.handleMenuAction(R.id.je_m_save);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"hi there\"");
        assertEquals("hi there", new String(Files.readAllBytes(a.toPath())));
        assertEquals("a.txt", firstTabRow(editor));

        editor.handleMenuAction(R.id.je_m_info);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"hi there\\nyou\"");
        Dialog info = ShadowDialog.getLatestDialog();
        TextView words = info.findViewById(R.id.word_count_textView);
        for (int i = 0; i < 100 && !words.getText().toString().endsWith("3"); i++) {
            layout(editor);
        }
        assertEquals("Words: 3 Lines: 2 Characters: 12", words.getText() + " " + ((TextView) info.findViewById(R.id.line_count_textView)).getText()
                + " " + ((TextView) info.findViewById(R.id.char_count_textView)).getText());
        BrowseTest.shot(info.getWindow(), "note-editor-info");
        info.dismiss();

        editor.handleMenuAction(R.id.je_m_save_as);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"hi there\"");
        Intent saveAs = shadowOf(editor).getNextStartedActivityForResult().intent;
        AceSaveNoteActivity picker = Robolectric.buildActivity(AceSaveNoteActivity.class, handledBy(saveAs, AceSaveNoteActivity.class)).setup().get();
        picker.contentPanel.listView.performItemClick(null, picker.contentPanel.folderNames.indexOf("notes"), 0);
        picker.contentPanel.nameEdit.setText("c.txt");
        DialogActionExtKt.getActionButton(picker.contentPanel.dialog, WhichButton.POSITIVE).performClick();
        shadowOf(editor).receiveResult(saveAs, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"line\":1,\"offset\":2,\"text\":\"hi there\"}");
        assertEquals("hi there", new String(Files.readAllBytes(new File(dir, "c.txt").toPath())));
        assertEquals("c.txt", editor.currentEditor().title);

        editor.handleMenuAction(R.id.je_m_find_replace);
        androidx.appcompat.app.AlertDialog bar = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) bar.findViewById(R.id.find_edit_text)).setText("there");
        ((TextView) bar.findViewById(R.id.replace_edit_text)).setText("you");
        bar.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page = shadowOf(editor.currentEditor().editArea);
        page.getWebViewClient().onPageFinished(editor.currentEditor().editArea, null);
        assertTrue(page.getLastEvaluatedJavascript().matches(".*replace.*\"there\".*|.*\"there\".*replace.*"));
        editor.handleMenuAction(R.id.je_m_find_replace);
        bar = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        bar.findViewById(R.id.replace_edit_text_spinner_view).performClick();
        layout(editor);
        BrowseTest.shot(ShadowDialog.getLatestDialog().getWindow(), "note-editor-replace-history");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("you", ((TextView) bar.findViewById(R.id.replace_edit_text)).getText().toString());
        layout(editor);
        BrowseTest.shot(bar.getWindow(), "note-editor-find");

        File b = new File(dir, "b.txt");
        Files.write(b.toPath(), "你好".getBytes("GBK"));
        editor.onNewIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(b), "text/plain"));
        layout(editor);
        editor.handleMenuAction(R.id.je_m_encoding);
        int gbk = new ArrayList<>(Charset.availableCharsets().keySet()).indexOf("GBK");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(gbk);
        assertEquals("b.txt", editor.currentEditor().title);
        assertEquals("你好", editor.currentEditor().text.toString());
    }

    /** Text another app shares as a content stream opens in a tab. */
    @Test
    public void sharedContentStreamOpensItsText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated");
        Uri shared = Uri.parse("content://com.example.notes/note/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(shared, () -> new java.io.ByteArrayInputStream("shared note".getBytes()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared);
        NoteEditorActivity editor = Robolectric.buildActivity(NoteEditorActivity.class, handledBy(send, NoteEditorActivity.class)).setup().get();
        layout(editor);
        assertEquals("shared note", editor.currentEditor().text.toString());
    }
}
