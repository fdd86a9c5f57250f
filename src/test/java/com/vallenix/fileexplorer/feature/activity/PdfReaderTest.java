package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.DocumentViewersTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.databinding.EbDialogPdfStyleBinding;
import com.github.solvolix.ui.book.read.PdfActivity;
import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment;
import com.github.solvolix.ui.widget.TitleBar;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import app.core.ActionViewClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A PDF tapped in a file list opens in the PDF reader, which shows its pages and finds its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class PdfReaderTest {

    /** A PDF with a page of each text, locked with password unless it is null. */
    static byte[] pdf(String password, String... texts) throws Exception {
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
            if (password != null) {
                document.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    @Test
    public void pdfShowsItsPagesAndSearchFindsText() throws Exception {
        PdfActivity reader = DocumentViewersTest.tap("a.pdf", pdf(null, "Hello first page", "The abc on page two"), PdfActivity.class);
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

    /** Types password into the password dialog shown last and confirms it. */
    static AlertDialog enter(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_action_ok).performClick();
        return dialog;
    }

    @Test
    public void lockedPdfOpensWithItsPassword() throws Exception {
        File file = new File(MediaViewers.folder("Download"), "locked.pdf");
        Files.write(file.toPath(), pdf("pw", "Secret"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, view).setup().get();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog first = enter("wrong");
        until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_message).getVisibility());
        MediaViewers.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "pdf-password");
        enter("pw");
        until(() -> reader.getBinding().pdfView.i != null);
        assertEquals("1 page", reader.getBinding().titleBar.pageCountView.getText().toString());
    }

    /** The view under root whose click listener is an ActionViewClickListener, or null. */
    static View actionButton(View root) {
        if (Shadows.shadowOf(root).getOnClickListener() instanceof ActionViewClickListener) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = actionButton(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void actionButtonOpensThumbnailsAndATapOpensItsPage() throws Exception {
        PdfActivity reader = DocumentViewersTest.tap("t.pdf", pdf(null, "One", "Two"), PdfActivity.class);
        until(() -> reader.getBinding().pdfView.i != null);
        actionButton(reader.getWindow().getDecorView()).performClick();
        until(() -> reader.getSupportFragmentManager().getFragments().size() == 1);
        RecyclerView list = ((PdfThumbnailFragment) reader.getSupportFragmentManager().getFragments().get(0)).binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-thumbnails");
        list.scrollToPosition(1);
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-thumbnails-2");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> reader.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(1, reader.getBinding().pdfView.getCurrentPage());
    }

    @Test
    public void backClosesTheThumbnailsBeforeTheReader() throws Exception {
        PdfActivity reader = DocumentViewersTest.tap("b.pdf", pdf(null, "One", "Two"), PdfActivity.class);
        until(() -> reader.getBinding().pdfView.i != null);
        actionButton(reader.getWindow().getDecorView()).performClick();
        until(() -> reader.getSupportFragmentManager().getFragments().size() == 1);
        reader.getOnBackPressedDispatcher().onBackPressed();
        until(() -> reader.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(reader.isFinishing());
        reader.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void styleButtonOpensThePanelWhoseChoicesChangeTheShownPdf() throws Exception {
        PdfActivity reader = DocumentViewersTest.tap("s.pdf", pdf(null, "One", "Two"), PdfActivity.class);
        PDFView pdfView = reader.getBinding().pdfView;
        until(() -> pdfView.i != null);
        reader.findViewById(R.id.tv_pdf_style).performClick();
        EbDialogPdfStyleBinding style = reader.getBinding().pdfMenu.styleBinding;
        assertEquals(View.VISIBLE, style.rootView.getVisibility());
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-style");
        style.rbView3.performClick();
        assertTrue(pdfView.L);
        style.rvStyle.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rb_bg).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) pdfView.getBackground()).getColor());
        reader.findViewById(R.id.tv_pdf_style).performClick();
        MediaViewers.screenshot(reader.getWindow().getDecorView(), "pdf-style-night");
    }
}
