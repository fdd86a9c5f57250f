// Stand-in for the office document engine's loader (com.zalratec.office, a renderer engine, not served). It keeps
// the listener/activity wiring the viewer relies on and hands the parsing to Apache POI: a Word document shows its
// text, a workbook the cells of its first sheet, a presentation its slides (each slide's text; the slide show shows
// one at a time). Nothing is laid out into pages or drawn as the engine would; search finds the query in the texts.
package com.zalratec.office.officereader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalratec.office.system.IFind;
import com.zalratec.office.system.OfficeMismatchTypeException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.UnsupportedFileFormatException;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import app.core.ControlHolder;
import app.core.SlideList;

public class OfficeLoader {

    // The engine's action event that moves the slide show to a slide (the value is its index)
    public static final int ACTION_GOTO_SLIDE = 1358954497;

    private LoaderListener listener;

    private Activity activity;

    private final String tempDir;

    private boolean slideShow;

    private int slideIndex;

    /** The document view, once a document is open. */
    public View view;

    /** 0 a text document, 1 a workbook, 2 a presentation. */
    public byte applicationType;

    private final Finder finder = new Finder();

    public OfficeLoader(LoaderListener listener, String tempDir) {
        this.listener = listener;
        this.tempDir = tempDir;
    }

    public void setLoaderListener(LoaderListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        return this.view;
    }

    /** Reads path off the main thread, then shows it to the listener (onOpenSuccess or onOpenFailed). */
    public void openFile(String path) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object read;
            try {
                read = read(new File(path));
            } catch (UnsupportedFileFormatException | EncryptedDocumentException e) {
                read = new OfficeMismatchTypeException(e.getMessage());
            } catch (Throwable e) {
                read = e;
            }
            Object result = read;
            main.post(() -> show(result));
        }, "office-reader").start();
    }

    private static byte typeOf(String name) throws OfficeMismatchTypeException {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "doc": case "docx": case "dot": case "dotx": case "docm":
                return 0;
            case "xls": case "xlsx": case "xlsm": case "xlt": case "xltx":
                return 1;
            case "ppt": case "pptx": case "pps": case "ppsx": case "pot": case "potx":
                return 2;
            default:
                throw new OfficeMismatchTypeException("not an office document: " + name);
        }
    }

    // A document's text (String), a sheet's rows (List of cell texts) or the slides' texts (SlideTexts)
    private Object read(File file) throws Exception {
        applicationType = typeOf(file.getName());
        if (applicationType == 0) {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                return extractor.getText();
            }
        }
        if (applicationType == 1) {
            try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
                DataFormatter formatter = new DataFormatter();
                List<List<String>> rows = new ArrayList<>();
                Sheet sheet = workbook.getSheetAt(0);
                for (Row row : sheet) {
                    while (rows.size() < row.getRowNum()) {
                        rows.add(new ArrayList<>());
                    }
                    List<String> cells = new ArrayList<>();
                    for (Cell cell : row) {
                        while (cells.size() < cell.getColumnIndex()) {
                            cells.add("");
                        }
                        cells.add(formatter.formatCellValue(cell));
                    }
                    rows.add(cells);
                }
                finder.pages = workbook.getNumberOfSheets();
                return rows;
            }
        }
        try (SlideShow<?, ?> show = SlideShowFactory.create(file, null, true)) {
            SlideTexts slides = new SlideTexts();
            for (Slide<?, ?> slide : show.getSlides()) {
                StringBuilder text = new StringBuilder();
                for (Shape<?, ?> shape : slide.getShapes()) {
                    if (shape instanceof TextShape) {
                        text.append(text.length() > 0 ? "\n" : "").append(((TextShape<?, ?>) shape).getText());
                    }
                }
                slides.add(text.toString());
            }
            slides.width = (int) show.getPageSize().getWidth();
            slides.height = (int) show.getPageSize().getHeight();
            return slides;
        }
    }

    private void show(Object result) {
        LoaderListener target = this.listener;
        Activity host = this.activity;
        if (target == null || host == null) {
            return;
        }
        if (result instanceof Throwable) {
            target.onOpenFailed(result);
            return;
        }
        finder.texts.clear();
        if (result instanceof String) {
            ScrollView scroll = new ScrollView(host);
            scroll.addView(finder.add(text(host, (String) result)));
            view = scroll;
        } else if (result instanceof SlideTexts) {
            SlideTexts slides = (SlideTexts) result;
            ControlHolder holder = new ControlHolder(host);
            holder.slides = new SlideList(slides);
            holder.setPageSize(slides.width, slides.height);
            for (String slide : slides) {
                TextView page = finder.add(text(host, slide));
                page.setBackgroundResource(android.R.drawable.editbox_background_normal);
                page.setMinHeight(holder.pageHeight(host.getResources().getDisplayMetrics().widthPixels));
                holder.pages.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holder.showSlide(false, 0);
            view = holder;
        } else {
            TableLayout table = new TableLayout(host);
            for (Object cells : (List<?>) result) {
                TableRow row = new TableRow(host);
                for (Object cell : (List<?>) cells) {
                    TextView text = finder.add(text(host, (String) cell));
                    text.setBackgroundResource(android.R.drawable.editbox_background_normal);
                    row.addView(text);
                }
                table.addView(row);
            }
            HorizontalScrollView wide = new HorizontalScrollView(host);
            wide.addView(table);
            ScrollView scroll = new ScrollView(host);
            scroll.addView(wide);
            view = scroll;
        }
        target.onOpenSuccess(view, applicationType);
        if (applicationType == 1) {
            target.onPageChange(1, finder.pages);
        }
        target.readFinish();
    }

    private static TextView text(Activity host, String text) {
        TextView view = new TextView(host);
        int padding = Math.round(8 * host.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextIsSelectable(true);
        return view;
    }

    public boolean isSlideShow() {
        return this.slideShow;
    }

    /** Switches the presentation between its page list and the slide show at slideIndex. */
    public void slideShow(boolean on, int slideIndex) {
        this.slideShow = on;
        this.slideIndex = slideIndex;
        if (view instanceof ControlHolder) {
            ((ControlHolder) view).showSlide(on, slideIndex);
            if (listener != null) {
                listener.onPageChange(slideIndex, ((ControlHolder) view).getRealSlideCount());
            }
        }
    }

    /** The search of the open document; none while nothing is open. */
    public IFind getFind() {
        return view == null ? null : finder;
    }

    public void searchBack() {
        finder.move(-1);
    }

    public void searchForward() {
        finder.move(1);
    }

    public void cancelFind() {
        finder.find("");
    }

    public void addActionEvent(int actionId, Object value) {
        if (actionId == ACTION_GOTO_SLIDE && value instanceof Integer) {
            slideShow(slideShow, (Integer) value);
        }
    }

    public void dispose() {
        this.listener = null;
        this.activity = null;
        this.view = null;
    }

    /** The slides' texts and the page size in points. */
    public static final class SlideTexts extends ArrayList<String> {
        int width;
        int height;
    }

    // Finds a query in the texts shown (ignoring case), marks the matches and the focused one
    private final class Finder implements IFind {
        final List<TextView> texts = new ArrayList<>();
        final List<int[]> matches = new ArrayList<>();
        int focus = -1;
        int pages;

        TextView add(TextView text) {
            texts.add(text);
            return text;
        }

        @Override
        public boolean find(String query) {
            matches.clear();
            String needle = query.toLowerCase(Locale.ROOT);
            for (int i = 0; i < texts.size() && !needle.isEmpty(); i++) {
                String text = texts.get(i).getText().toString().toLowerCase(Locale.ROOT);
                for (int at = text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length())) {
                    matches.add(new int[]{i, at, at + needle.length()});
                }
            }
            focus = matches.isEmpty() ? -1 : 0;
            mark();
            return focus >= 0;
        }

        void move(int step) {
            if (!matches.isEmpty()) {
                focus = (focus + step + matches.size()) % matches.size();
                mark();
            }
        }

        private void mark() {
            for (TextView text : texts) {
                text.setText(text.getText().toString());
            }
            for (int i = 0; i < matches.size(); i++) {
                int[] match = matches.get(i);
                TextView text = texts.get(match[0]);
                Spannable marked = text.getText() instanceof Spannable ? (Spannable) text.getText() : new SpannableString(text.getText());
                marked.setSpan(new BackgroundColorSpan(i == focus ? 0xFFFF9800 : 0xFFFFEB3B), match[1], match[2], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(marked, TextView.BufferType.SPANNABLE);
            }
            if (listener != null) {
                listener.onUpdateActionBar();
            }
        }

        @Override
        public int findCount() {
            return matches.size();
        }

        @Override
        public int currentFocusIndex() {
            return focus;
        }
    }
}
