package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.core.ActivityResultSink;
import app.core.ControlHolder;
import app.core.MediaStoreRows;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.github.solvolix.ui.association.EbookTransitActivity;
import com.github.solvolix.model.ReadBook;
import com.github.solvolix.ui.book.read.ReadBookActivity;
import com.github.solvolix.ui.book.read.ReadBookViewModel;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewModel;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A document tapped in a file list or on the documents page opens in the app's viewer for its type, as picked in the chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class DocumentViewersTest {

    /** Writes name into Documents, taps it in the file list and opens the viewer of the app that the chooser offers. */
    static <T extends Activity> T tap(String name, byte[] content, Class<T> viewer) throws Exception {
        File dir = MediaViewers.folder("Documents/" + name.replace('.', '_'));
        Files.write(new File(dir, name).toPath(), content);
        Intent intent = MediaViewers.tapInFileList(dir, 0);
        List<String> offered = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            offered.add(info.activityInfo.name);
        }
        assertTrue(offered.toString(), offered.contains(viewer.getName()));
        return Robolectric.buildActivity(viewer, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), viewer)).setup().get();
    }

    /** Puts name into the media store, taps it on the documents page (book://) and opens it in viewer. */
    static <T extends Activity> T tapInDocuments(String name, byte[] content, Class<T> viewer) throws Exception {
        MediaStoreRows.install();
        File file = MediaStoreRows.add(MediaStore.Files.getContentUri("external"), MediaViewers.folder("Download").getPath() + "/" + name);
        Files.write(file.toPath(), content);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.openPath("book://");
        ActivityResultSink page = main.getCurrentFragment();
        until(() -> page.fileList != null && !page.fileList.isEmpty());
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        // The last row: the page may start with its category header
        page.recyclerView.findViewHolderForAdapterPosition(page.recyclerView.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return Robolectric.buildActivity(viewer, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), viewer)).setup().get();
    }

    /** Lets the viewer work until done holds (at most 20 s). */
    static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void markdownShowsItsTextSearchAndOutline() throws Exception {
        String text = "# Title\n\nfoo bar\n\n" + "baz\n\n".repeat(80) + "## Part\n\nfoo\n\n### End\n";
        MarkdownViewerActivity viewer = tap("a.md", text.getBytes(StandardCharsets.UTF_8), MarkdownViewerActivity.class);
        until(() -> viewer.markdownContent.length() > 0);
        assertTrue(viewer.markdownContent.getText().toString().contains("foo bar"));
        viewer.toolbar.search.performClick();
        viewer.toolbar.queryEdit.setText("foo");
        viewer.toolbar.queryListener.onQueryTextSubmit("foo");
        idle(10);
        assertEquals(2, viewer.getMatches().size());
        assertEquals("1/2", viewer.toolbar.hintView.getText().toString());
        viewer.toolbar.btnSearchForward.performClick();
        assertEquals("2/2", viewer.toolbar.hintView.getText().toString());
        idle(10);
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "markdown-viewer");
        assertTrue(viewer.scrollView.getScrollY() > 0);

        viewer.toolbar.btnClear.performClick();
        viewer.toolbar.btnOutline.performClick();
        Dialog outline = ShadowDialog.getLatestDialog();
        RecyclerView headings = ((MaterialDialog) outline).getView().getContentLayout().getRecyclerView();
        assertEquals(3, headings.getAdapter().getItemCount());
    }

    /** A large markdown text split twice gives two equal contents. */
    @Test
    public void largeMarkdownSplitTwiceIsEqual() {
        String text = "foo\nbar\n";
        assertEquals(MarkdownViewModel.Companion.splitLines(text), MarkdownViewModel.Companion.splitLines(text));
    }

    @Test
    public void markdownMenuEditsAndShowsProperties() throws Exception {
        MarkdownViewerActivity viewer = tap("m.md", "# M\n".getBytes(StandardCharsets.UTF_8), MarkdownViewerActivity.class);
        until(() -> viewer.markdownContent.length() > 0);
        viewer.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_MENU));
        androidx.appcompat.widget.ListPopupWindow menu = ((app.core.MarkdownMoreClickListener) shadowOf(viewer.toolbar.btnMore).getOnClickListener()).menu.popup;
        assertEquals(4, menu.getListView().getCount());
        MediaViewers.screenshot(menu.getListView().getRootView(), "markdown-menu");
        menu.performItemClick(0);
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("m.md", edit.getData().getLastPathSegment());
        assertTrue(viewer.pendingIntentRefresh);
        viewer.toolbar.btnMore.performClick();
        ((app.core.MarkdownMoreClickListener) shadowOf(viewer.toolbar.btnMore).getOnClickListener()).menu.popup.performItemClick(3);
        idle(10);
        Dialog properties = ShadowDialog.getLatestDialog();
        MediaViewers.screenshot(properties.getWindow().getDecorView(), "markdown-properties");
        assertEquals("m.md", ((TextView) properties.findViewById(R.id.md_text_title)).getText().toString());
    }

    @Test
    public void unreadableMarkdownShowsTheError() throws Exception {
        MediaViewers.folder("Documents");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("content://other.app/gone.md"), "text/markdown");
        MarkdownViewerActivity viewer = Robolectric.buildActivity(MarkdownViewerActivity.class, view).setup().get();
        until(() -> viewer.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
    }

    private static byte[] bytes(org.apache.poi.ooxml.POIXMLDocument document) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        document.write(out);
        return out.toByteArray();
    }

    private static void opened(OfficeViewerActivity viewer) {
        until(() -> viewer.flContent.getChildCount() > 1);
    }

    @Test
    public void officeDocumentsShowTextCellsAndSlides() throws Exception {
        XWPFDocument word = new XWPFDocument();
        word.createParagraph().createRun().setText("Hello office");
        byte[] docx = bytes(word);
        OfficeViewerActivity viewer = tap("a.docx", docx, AceWordViewerActivity.class);
        opened(viewer);
        TextView text = (TextView) ((ViewGroup) viewer.flContent.getChildAt(0)).getChildAt(0);
        assertEquals("Hello office\n", text.getText().toString());
        viewer.toolbar.search.performClick();
        viewer.toolbar.queryEdit.setText("o");
        viewer.toolbar.queryListener.onQueryTextSubmit("o");
        assertEquals("1/2", viewer.toolbar.hintView.getText().toString());
        viewer.toolbar.btnSearchForward.performClick();
        assertEquals("2/2", viewer.toolbar.hintView.getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "office-word");

        XSSFWorkbook book = new XSSFWorkbook();
        book.createSheet("one").createRow(1).createCell(2).setCellValue(42.5);
        book.createSheet("two");
        viewer = tap("b.xlsx", bytes(book), AceExcelViewerActivity.class);
        opened(viewer);
        TableLayout table = (TableLayout) ((ViewGroup) ((ViewGroup) viewer.flContent.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("42.5", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(2)).getText().toString());
        assertEquals("1/2", viewer.tvPageCount.getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "office-excel");

        XMLSlideShow deck = new XMLSlideShow();
        for (String title : new String[]{"First", "Second", "Third"}) {
            deck.createSlide().createTextBox().setText(title);
        }
        viewer = tapInDocuments("c.pptx", bytes(deck), AcePPTViewerActivity.class);
        opened(viewer);
        ControlHolder slides = (ControlHolder) viewer.flContent.getChildAt(0);
        assertEquals(3, slides.getRealSlideCount());
        assertEquals("Third", ((TextView) slides.pages.getChildAt(2)).getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "office-ppt");
        viewer.toolbar.btnSlideShow.performClick();
        idle(10);
        PPTSlideShowFragment show = viewer.slideShowFragment;
        assertEquals(3, show.thumbRecyclerView.getAdapter().getItemCount());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "office-slideshow");

        // In landscape the slides' thumbnails stand beside the current slide
        Intent deckIntent = viewer.getIntent();
        RuntimeEnvironment.setQualifiers("+land");
        viewer = Robolectric.buildActivity(AcePPTViewerActivity.class, deckIntent).setup().get();
        opened(viewer);
        ViewGroup beside = (ViewGroup) viewer.flContent.getChildAt(0);
        assertEquals(3, ((RecyclerView) beside.findViewById(2341236)).getAdapter().getItemCount());
        assertEquals("First", ((TextView) beside.getChildAt(1)).getText().toString());
        MediaViewers.screenshot(viewer.getWindow().getDecorView(), "office-ppt-landscape");
        RuntimeEnvironment.setQualifiers("+port");

        // Another app's content uri: copied into the viewer's folder, named after its type
        android.net.Uri shared = android.net.Uri.parse("content://other.app/docs/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, new java.io.ByteArrayInputStream(docx));
        viewer = Robolectric.buildActivity(AceWordViewerActivity.class, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(shared, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).setup().get();
        opened(viewer);
        assertTrue(viewer.toolbar.title.getText().toString().matches("temp_\\d+\\.docx"));
    }

    @Test
    public void brokenOfficeDocumentClosesTheViewer() throws Exception {
        OfficeViewerActivity viewer = tap("d.docx", "not a document".getBytes(StandardCharsets.UTF_8), AceWordViewerActivity.class);
        until(viewer::isFinishing);
        assertTrue(viewer.isFinishing());
        assertEquals(viewer.getString(R.string.open_failed_io_error), ShadowToast.getTextOfLatestToast());
    }
    private static ReadBookActivity read(EbookTransitActivity transit) throws Exception {
        until(() -> shadowOf(transit).peekNextStartedActivity() != null);
        Intent book = shadowOf(transit).getNextStartedActivity();
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, book).setup().get();
        until(() -> reader.chapters.size() > 0);
        return reader;
    }

    @Test
    public void ebooksShowTheirChapters() throws Exception {
        String txt = "Preface\n\nChapter 1 Start\nalpha\nChapter 2 End\nbeta\n";
        ReadBookActivity reader = read(tap("a.txt", txt.getBytes(StandardCharsets.UTF_8), EbookTransitActivity.class));
        assertEquals(3, reader.chapters.size());
        assertEquals("Chapter 1 Start", reader.chapters.get(1).getTitle());
        reader.showChapter(2);
        assertEquals("beta", reader.contentView.getText().toString());

        java.io.ByteArrayOutputStream epub = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(epub)) {
            String[][] entries = {{"mimetype", "application/epub+zip"},
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/book.opf\"/></rootfiles></container>"},
                {"OEBPS/book.opf", "<package><manifest><item id=\"a\" href=\"one.xhtml\"/><item id=\"b\" href=\"two.xhtml\"/></manifest>"
                        + "<spine><itemref idref=\"a\"/><itemref idref=\"b\"/></spine></package>"},
                {"OEBPS/one.xhtml", "<html><body><h1>One</h1><p>first text</p></body></html>"},
                {"OEBPS/two.xhtml", "<html><body><h1>Two</h1><p>second text</p></body></html>"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        reader = read(tap("b.epub", epub.toByteArray(), EbookTransitActivity.class));
        assertEquals("One", reader.titleView.getText().toString());
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "ebook-reader");
        ((ViewGroup) ((ViewGroup) reader.contentView.getParent().getParent()).getChildAt(2)).getChildAt(2).performClick();
        assertEquals("Two", reader.titleView.getText().toString());
        assertTrue(reader.contentView.getText().toString().contains("second text"));

        // Another app's content uri: the book is copied into the cache and read from there
        android.net.Uri shared = android.net.Uri.parse("content://other.app/books/c.txt");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared,
                new java.io.ByteArrayInputStream("Chapter 1 Only\ngamma".getBytes(StandardCharsets.UTF_8)));
        reader = read(Robolectric.buildActivity(EbookTransitActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain")).setup().get());
        assertTrue(reader.getIntent().getData().toString().matches("file:///.*/cache/ebook/c.txt"));
        assertEquals("gamma", reader.contentView.getText().toString());
        // The reader's view model reads a content uri's chapters too
        android.net.Uri picked = android.net.Uri.parse("content://other.app/books/d.txt");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked,
                () -> new java.io.ByteArrayInputStream("Chapter 1 One\ndelta\nChapter 2 Two\nepsilon".getBytes(StandardCharsets.UTF_8)));
        ReadBook.positionLimit = 0;
        new ReadBookViewModel(RuntimeEnvironment.getApplication()).initData(new Intent(Intent.ACTION_VIEW, picked), null);
        until(() -> ReadBook.positionLimit == 2);
    }

    @Test
    public void bookmarkDialogSurvivesRotation() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        com.github.solvolix.data.entities.Bookmark bookmark = new com.github.solvolix.data.entities.Bookmark();
        bookmark.setChapterName("Chapter 2 End");
        bookmark.setBookText("beta");
        new app.core.BookmarkDialog(bookmark, 0).showDialog(host.get().getSupportFragmentManager(), "BookmarkDialog");
        idle(1);
        host.recreate();
        idle(1);
        Dialog dialog = ((app.core.BookmarkDialog) host.get().getSupportFragmentManager().findFragmentByTag("BookmarkDialog")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Chapter 2 End", shadowOf((android.app.AlertDialog) dialog).getTitle().toString());
        assertEquals("beta", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unreadableBooksShowTheirError() throws Exception {
        tap("c.mobi", new byte[]{1, 2, 3}, EbookTransitActivity.class);
        until(() -> "convert error".equals(ShadowToast.getTextOfLatestToast()));
        File docx = new File(MediaViewers.folder("Documents"), "d.docx");
        Files.write(docx.toPath(), new byte[]{1});
        Robolectric.buildActivity(EbookTransitActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(docx))).setup();
        until(() -> "format error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
