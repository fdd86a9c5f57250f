package com.github.solvolix.ui.book.read;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.model.ReadBook;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core.AppUtils2;
import kotlin.Unit;

/**
 * The book reader's reading screen: a TXT or EPUB book (the file uri the transit screen hands on) is read into
 * chapters, one chapter is shown at a time, with previous/next and the table of contents.
 */
public class ReadBookActivity extends BaseReadBookActivity {
    /** The reading screen's default window flags. */
    public static int DEFAULT_FLAGS;
    public static int companionIndex;

    // A line that starts a chapter of a text book: "Chapter 3 ...", "CHAPTER IV", "第三章 ..."
    private static final Pattern TXT_CHAPTER = Pattern.compile("^\\s*(chapter\\s+\\S+|第\\S{1,9}[章节回卷]).{0,40}$", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    public final List<BookChapter> chapters = new ArrayList<>();
    public final List<String> contents = new ArrayList<>();
    public int durChapterIndex;
    /** The reader's dialogs now shown (ClickGuideDialog counts itself in and out). */
    public int dialogCount;
    /** The reading settings changed and are not yet saved (ReadBookSupplier kind 0 saves them). */
    public boolean pendingConfigSave;
    public TextView titleView;
    public TextView contentView;
    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView = new TextView(this);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(padding, padding, padding, padding);
        contentView = new TextView(this);
        contentView.setPadding(padding, 0, padding, padding);
        scrollView = new ScrollView(this);
        scrollView.addView(contentView);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button(R.string.read_prev, v -> showChapter(durChapterIndex - 1)), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button(R.string.vx, v -> showContents()), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button(R.string.read_next, v -> showChapter(durChapterIndex + 1)), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleView);
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bar);
        setContentView(root);
        ReadBook.callBack = this;

        Uri uri = getIntent().getData();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<BookChapter> read = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            String error = null;
            try {
                readBook(new File(uri.getPath()), read, texts);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            String failure = error;
            main.post(() -> {
                if (failure != null) {
                    contentView.setText(failure);
                    return;
                }
                chapters.addAll(read);
                contents.addAll(texts);
                showChapter(0);
            });
        }, "book-reader").start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReadBook.callBack == this) {
            ReadBook.callBack = null;
        }
    }

    /** The reading settings changed: the text takes the reader's boldness again (ReadBookConfig.textBold 1 is bold). */
    public void onBookChanged() {
        pendingConfigSave = true;
        contentView.setTypeface(ReadBookConfig.INSTANCE.getTextBold() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private TextView button(int label, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(14 * getResources().getDisplayMetrics().density);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(listener);
        return button;
    }

    /** Shows the chapter at index, if the book has one there. */
    public void showChapter(int index) {
        if (index < 0 || index >= chapters.size()) {
            return;
        }
        durChapterIndex = index;
        titleView.setText(chapters.get(index).getTitle());
        contentView.setText(contents.get(index));
        scrollView.scrollTo(0, 0);
    }

    private void showContents() {
        List<String> titles = new ArrayList<>();
        for (BookChapter chapter : chapters) {
            titles.add(chapter.getTitle());
        }
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.vx, null);
        AppUtils2.setListItemsWithDefaults(dialog, titles, (d, index, text) -> {
            showChapter((Integer) index);
            return Unit.INSTANCE;
        }, 5);
        dialog.show();
    }

    private static BookChapter chapter(File book, int index, String title, String url) {
        BookChapter chapter = new BookChapter();
        chapter.setBookUrl(book.getPath());
        chapter.setIndex(index);
        chapter.setTitle(title);
        chapter.setUrl(url);
        return chapter;
    }

    /** Reads the chapters of an EPUB or text book and their texts. */
    public static void readBook(File file, List<BookChapter> chapters, List<String> texts) throws Exception {
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".epub")) {
            readEpub(file, chapters, texts);
        } else {
            readTxt(file, chapters, texts);
        }
    }

    /** A text book's chapters start at the lines that look like chapter titles; text before the first is kept. */
    static void readTxt(File book, List<BookChapter> chapters, List<String> texts) throws IOException {
        String text = new String(Files.readAllBytes(book.toPath()), StandardCharsets.UTF_8);
        Matcher heading = TXT_CHAPTER.matcher(text);
        int start = 0;
        String title = book.getName().replaceFirst("\\.[^.]*$", "");
        while (heading.find()) {
            if (!text.substring(start, heading.start()).trim().isEmpty()) {
                add(book, chapters, texts, title, text.substring(start, heading.start()), start);
            }
            title = heading.group().trim();
            start = heading.end();
        }
        add(book, chapters, texts, title, text.substring(start), start);
    }

    private static void add(File book, List<BookChapter> chapters, List<String> texts, String title, String text, long start) {
        BookChapter chapter = chapter(book, chapters.size(), title, book.getPath());
        chapter.setStart(start);
        chapter.setEnd(start + text.length());
        chapters.add(chapter);
        texts.add(text.trim());
    }

    /** An EPUB's chapters are the documents of its spine, in reading order; each one's title is its first heading. */
    static void readEpub(File book, List<BookChapter> chapters, List<String> texts) throws Exception {
        try (ZipFile zip = new ZipFile(book)) {
            String opf = attribute(zip, "META-INF/container.xml", "rootfile", "full-path").get(0);
            String base = opf.contains("/") ? opf.substring(0, opf.lastIndexOf('/') + 1) : "";
            List<String> ids = attribute(zip, opf, "item", "id");
            List<String> hrefs = attribute(zip, opf, "item", "href");
            Map<String, String> manifest = new HashMap<>();
            for (int i = 0; i < ids.size(); i++) {
                manifest.put(ids.get(i), hrefs.get(i));
            }
            for (String idref : attribute(zip, opf, "itemref", "idref")) {
                String href = base + manifest.get(idref);
                String xhtml = read(zip, href);
                Matcher heading = Pattern.compile("<(h[1-6]|title)[^>]*>(.*?)</\\1>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(xhtml);
                String title = heading.find() ? Html.fromHtml(heading.group(2), Html.FROM_HTML_MODE_LEGACY).toString().trim() : href;
                int body = xhtml.toLowerCase(Locale.ROOT).indexOf("<body");
                chapters.add(chapter(book, chapters.size(), title, href));
                texts.add(Html.fromHtml(body < 0 ? xhtml : xhtml.substring(body), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            }
        }
    }

    private static String read(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("missing " + name);
        }
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The values of attribute on the elements named tag of the XML entry, in document order
    private static List<String> attribute(ZipFile zip, String entry, String tag, String attribute) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new java.io.StringReader(read(zip, entry)));
        List<String> values = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().replaceFirst(".*:", "").equals(tag)) {
                values.add(parser.getAttributeValue(null, attribute));
            }
        }
        return values;
    }
}
