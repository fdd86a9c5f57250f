package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.DocumentViewersTest.until;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.book.read.PdfActivity;
import com.github.solvolix.ui.widget.TitleBar;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 49: a PDF tapped in a file list opens in the PDF reader, which shows its pages and finds its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class PdfReaderTest {

    /** A PDF with a page of each text. */
    static byte[] pdf(String... texts) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String text : texts) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    @Test
    public void pdfShowsItsPagesAndSearchFindsText() throws Exception {
        PdfActivity reader = DocumentViewersTest.tap("a.pdf", pdf("Hello first page", "The abc on page two"), PdfActivity.class);
        PDFView pdfView = reader.getBinding().pdfView;
        TitleBar titleBar = reader.getBinding().titleBar;
        until(() -> pdfView.i != null);
        assertEquals(2, pdfView.i.getPageCount());
        assertEquals("a.pdf", titleBar.titleView.getText().toString());
        assertEquals("2 pages", titleBar.pageCountView.getText().toString());
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-reader");

        titleBar.searchView.setText("abc");
        titleBar.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> pdfView.x.size() == 1);
        assertEquals(1, pdfView.getCurrentPage());
        assertEquals("1/1", titleBar.resultView.getText().toString());
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-reader-search");
    }
}
