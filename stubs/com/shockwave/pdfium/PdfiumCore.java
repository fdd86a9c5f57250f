// Stand-in for the pdfium native engine's Java facade (com.shockwave.pdfium.PdfiumCore, not served): no native library is
// loaded. A document is parsed by pdfbox-android (served): its page count, page sizes and the text of each page with
// its characters' boxes, which the project's PdfPage/PdfTextPage reach through their native calls (handed on here by
// handle). A page is drawn plainly: a white sheet with its text at its place; no PDF graphics are rendered.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;
import com.vallenix.fileexplorer.App;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PdfiumCore {

    // Guards the native calls; PdfPage and PdfTextPage hold it, PdfiumCoreExtKt reads it by reflection
    static final Object lock = new Object();
    // The engine's handles: documents, pages, text pages and searches by number
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    // Closes a page by its native handle
    private void nativeClosePage(long pagePtr) {
        synchronized (lock) {
            handles.remove(pagePtr);
        }
    }

    /** Opens the document in fd; a wrong or missing password fails with pdfium's message. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PDFBoxResourceLoader.init(App.getInstance());
        PDDocument document;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            document = PDDocument.load(in, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new IOException("Password required or incorrect password.", e);
        }
        PdfDocument doc = new PdfDocument(document);
        doc.mNativeDocPtr = put(doc);
        return doc;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** The page's size in points. */
    public com.shockwave.pdfium.util.Size getPageSize(PdfDocument doc, int index) {
        PageText page = pageText(doc, index);
        return new com.shockwave.pdfium.util.Size(Math.round(page.width), Math.round(page.height));
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.author = doc.document.getDocumentInformation().getAuthor();
        return meta;
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            handles.remove(doc.mNativeDocPtr);
            try {
                doc.document.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Draws page index into bitmap: a white sheet and the page's text, scaled to the bitmap's width. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        PageText text = pageText(doc, index);
        float scale = bitmap.getWidth() / text.width;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < text.chars.length(); i++) {
            double[] box = text.boxes.get(i);
            paint.setTextSize((float) Math.max(1, (box[3] - box[2]) * scale));
            canvas.drawText(text.chars, i, i + 1, (float) box[0] * scale, (float) (text.height - box[2]) * scale, paint);
        }
    }

    static long put(Object value) {
        long handle = nextHandle.getAndIncrement();
        handles.put(handle, value);
        return handle;
    }

    static Object get(long handle) {
        return handles.get(handle);
    }

    static void remove(long handle) {
        handles.remove(handle);
    }

    /** What a page handle stands for. */
    static final class PageRef {
        final PdfDocument doc;
        final int index;

        PageRef(PdfDocument doc, int index) {
            this.doc = doc;
            this.index = index;
        }

        PageText text() {
            return pageText(doc, index);
        }
    }

    /** A page: its size in points and its characters with their boxes (left, right, bottom, top; y grows upward). */
    static final class PageText {
        float width;
        float height;
        int rotation;
        String chars = "";
        final List<double[]> boxes = new ArrayList<>();
    }

    static PageText pageText(PdfDocument doc, int index) {
        synchronized (lock) {
            PageText page = doc.pages.get(index);
            if (page != null) {
                return page;
            }
            page = new PageText();
            PDRectangle box = doc.document.getPage(index).getMediaBox();
            page.width = box.getWidth();
            page.height = box.getHeight();
            page.rotation = doc.document.getPage(index).getRotation();
            StringBuilder chars = new StringBuilder();
            PageText result = page;
            try {
                PDFTextStripper stripper = new PDFTextStripper() {
                    @Override
                    protected void writeString(String text, List<TextPosition> positions) {
                        for (TextPosition p : positions) {
                            chars.append(p.getUnicode());
                            double top = result.height - p.getYDirAdj() + p.getHeightDir();
                            result.boxes.add(new double[]{p.getXDirAdj(), p.getXDirAdj() + p.getWidthDirAdj(), result.height - p.getYDirAdj(), top});
                        }
                        chars.append(' ');
                        result.boxes.add(new double[]{0, 0, 0, 0});
                    }
                };
                stripper.setStartPage(index + 1);
                stripper.setEndPage(index + 1);
                stripper.getText(doc.document);
            } catch (IOException ignored) {
            }
            page.chars = chars.toString();
            doc.pages.put(index, page);
            return page;
        }
    }

    // The engine's text calls, by the handles the project's PdfPage and PdfTextPage hold

    static long loadTextPage(long docPtr, long pagePtr) {
        return put(((PageRef) get(pagePtr)).text());
    }

    static int pageWidthPoint(long pagePtr) {
        return Math.round(((PageRef) get(pagePtr)).text().width);
    }

    static int pageHeightPoint(long pagePtr) {
        return Math.round(((PageRef) get(pagePtr)).text().height);
    }

    static int pageRotation(long pagePtr) {
        return ((PageRef) get(pagePtr)).text().rotation;
    }

    static int textCountChars(long textPtr) {
        return ((PageText) get(textPtr)).chars.length();
    }

    static double[] textCharBox(long textPtr, int index) {
        return ((PageText) get(textPtr)).boxes.get(index);
    }

    /** Starts a search of query from start; flags as FindFlags' bits (1 match case, 2 whole word). */
    static long findStart(long textPtr, String query, int flags, int start) {
        String text = ((PageText) get(textPtr)).chars;
        boolean matchCase = (flags & 1) != 0;
        String haystack = matchCase ? text : text.toLowerCase(Locale.ROOT);
        String needle = matchCase ? query : query.toLowerCase(Locale.ROOT);
        List<Integer> hits = new ArrayList<>();
        for (int i = haystack.indexOf(needle, start); i >= 0 && !needle.isEmpty(); i = haystack.indexOf(needle, i + 1)) {
            boolean whole = (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1)))
                    && (i + needle.length() == text.length() || !Character.isLetterOrDigit(text.charAt(i + needle.length())));
            if ((flags & 2) == 0 || whole) {
                hits.add(i);
            }
        }
        FindResult.Search search = new FindResult.Search();
        search.hits = hits;
        search.length = query.length();
        return put(search);
    }
}
