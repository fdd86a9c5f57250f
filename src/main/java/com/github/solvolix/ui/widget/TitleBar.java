package com.github.solvolix.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.caldevia.file.manager.R;

import app.core.OnSearchListener;
import app.core.PdfNextPageClickListener;
import app.core.PdfSource;
import app.core.PrevPageClickListener;

/**
 * The reader's title bar: the book's title and page count, and a search field whose query goes to the search
 * listener, with the results' counter and buttons to the previous and next result.
 */
public class TitleBar extends LinearLayout {
    /** Told of each search and of its end. */
    public OnSearchListener callback;
    public final TextView titleView;
    public final TextView pageCountView;
    public final EditText searchView;
    public final TextView resultView;
    private PdfSource pdfFile;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        pageCountView = new TextView(context);
        // The title sits in the activity's action bar, which carries the reader's options menu (its action button).
        Toolbar toolbar = new Toolbar(context);
        toolbar.addView(titleView);
        addView(toolbar);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        addView(pageCountView);
        LinearLayout row = new LinearLayout(context);
        searchView = new EditText(context);
        searchView.setHint(R.string.pdf_search_hint);
        searchView.setSingleLine();
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnEditorActionListener(this::onSearchAction);
        resultView = new TextView(context);
        Button prev = new Button(context);
        prev.setText(R.string.pdf_search_prev);
        prev.setOnClickListener(new PrevPageClickListener(this));
        Button next = new Button(context);
        next.setText(R.string.pdf_search_next);
        next.setOnClickListener(new PdfNextPageClickListener(this));
        row.addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(resultView);
        row.addView(prev);
        row.addView(next);
        addView(row);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (callback != null) {
            String query = view.getText().toString().trim();
            if (query.isEmpty()) {
                callback.cancelSearch();
            } else {
                callback.search(query);
            }
        }
        return true;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        callback = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The open document, whose page count shows under the title. */
    public void setPdfFile(PdfSource source) {
        pdfFile = source;
        refresh();
    }

    public void refresh() {
        if (pdfFile != null) {
            pageCountView.setText(getResources().getQuantityString(R.plurals.pdf_page_count, pdfFile.pageCount, pdfFile.pageCount));
        }
    }

    /** The result gone to (from 0) of the results found; nothing while none is found. */
    public void showSearchState(int index, int count) {
        resultView.setText(count == 0 ? "" : (index + 1) + "/" + count);
    }

    /** Leaves room for the status bar only in full screen outside multi-window mode. */
    public void onWindowModeChanged(boolean isMultiWindow, boolean isFullScreen) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = isFullScreen && !isMultiWindow && id != 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
