package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Tool bar of the document viewers: back, title, search, outline, slide show and more; in search
 * mode a query field with the match counter, previous/next and clear.
 */
public class OfficeToolBar extends LinearLayout {

    /** Told when a query is submitted from the search field. */
    public interface QueryListener {
        void onQueryTextSubmit(String query);

        // Each typed change (ActionDispatcher3 kind 13); listeners that search only on submit ignore it
        default void onQueryTextChange(String query) {
        }
    }

    // 1 while a tool bar shows its search row
    public static int searchMode;

    public final LinearLayout actionRow;
    public final LinearLayout searchRow;
    public final ImageView btnBack;
    public final TextView title;
    public final ImageView search;
    public final ImageView bookmark;
    public final LinearLayout extraActions;
    public final FrameLayout outlineContainer;
    public final ImageView btnOutline;
    public final ImageView btnSlideShow;
    public final ImageView btnMore;
    public final EditText queryEdit;
    public final TextView hintView;
    public final ProgressBar progress;
    public final ImageView btnSearchBack;
    public final ImageView btnSearchForward;
    public final ImageView btnClear;
    public boolean outlineEnabled;
    public QueryListener queryListener;
    public Runnable clearSearchListener;

    public OfficeToolBar(Context context) {
        this(context, null);
    }

    public OfficeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        actionRow = new LinearLayout(context);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        btnBack = icon(context, android.R.drawable.ic_menu_revert);
        title = new TextView(context);
        title.setSingleLine(true);
        search = icon(context, android.R.drawable.ic_menu_search);
        bookmark = icon(context, android.R.drawable.btn_star);
        outlineContainer = new FrameLayout(context);
        btnOutline = icon(context, android.R.drawable.ic_menu_sort_by_size);
        outlineContainer.addView(btnOutline);
        outlineContainer.setVisibility(GONE);
        btnSlideShow = icon(context, android.R.drawable.ic_media_play);
        btnSlideShow.setVisibility(GONE);
        btnMore = icon(context, android.R.drawable.ic_menu_more);
        extraActions = new LinearLayout(context);
        extraActions.addView(search);
        extraActions.addView(bookmark);
        actionRow.addView(btnBack);
        actionRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        actionRow.addView(extraActions);
        actionRow.addView(outlineContainer);
        actionRow.addView(btnSlideShow);
        actionRow.addView(btnMore);
        addView(actionRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchRow = new LinearLayout(context);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        queryEdit = new EditText(context);
        queryEdit.setSingleLine(true);
        queryEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        hintView = new TextView(context);
        hintView.setVisibility(GONE);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        btnSearchBack = icon(context, android.R.drawable.arrow_up_float);
        btnSearchForward = icon(context, android.R.drawable.arrow_down_float);
        btnClear = icon(context, android.R.drawable.ic_menu_close_clear_cancel);
        searchRow.addView(queryEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        searchRow.addView(hintView);
        searchRow.addView(progress);
        searchRow.addView(btnSearchBack);
        searchRow.addView(btnSearchForward);
        searchRow.addView(btnClear);
        searchRow.setVisibility(GONE);
        addView(searchRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setSearchEnable(false);

        search.setOnClickListener(v -> setSearchVisible(true));
        queryEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String query = queryEdit.getText().toString().trim();
                if (!query.isEmpty() && queryListener != null) {
                    queryListener.onQueryTextSubmit(query);
                }
                return true;
            }
            return false;
        });
        btnClear.setOnClickListener(v -> {
            queryEdit.setText("");
            hintView.setVisibility(GONE);
            setSearchVisible(false);
            if (clearSearchListener != null) {
                clearSearchListener.run();
            }
        });
    }

    private static ImageView icon(Context context, int drawable) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setSearchVisible(boolean shown) {
        searchMode = shown ? 1 : 0;
        searchRow.setVisibility(shown ? VISIBLE : GONE);
        actionRow.setVisibility(shown ? GONE : VISIBLE);
        if (shown) {
            queryEdit.requestFocus();
        }
    }

    public void setOnSearchBackClickListener(View.OnClickListener listener) {
        btnSearchBack.setOnClickListener(listener);
    }

    public void setOnSearchForwardClickListener(View.OnClickListener listener) {
        btnSearchForward.setOnClickListener(listener);
    }

    public void setOnQueryTextListener(QueryListener listener) {
        this.queryListener = listener;
    }

    public void setOnClearSearchListener(Runnable listener) {
        this.clearSearchListener = listener;
    }

    // Previous/next only make sense with more than one match
    public void setSearchEnable(boolean enabled) {
        btnSearchBack.setEnabled(enabled);
        btnSearchForward.setEnabled(enabled);
        btnSearchBack.setAlpha(enabled ? 1.0f : 0.4f);
        btnSearchForward.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setSearching(boolean searching) {
        progress.setVisibility(searching ? VISIBLE : GONE);
    }

    // "3/12" for the third of twelve matches; nothing when there is no match
    public void setSearchResult(int index, int count) {
        if (count <= 0) {
            hintView.setText("0/0");
        } else {
            hintView.setText(String.format(Locale.US, "%d/%d", Math.max(0, index) + 1, count));
        }
        hintView.setVisibility(queryEdit.length() == 0 ? GONE : VISIBLE);
    }

    public void updateFindResult(int index, int count) {
        setSearchResult(index, count);
    }
}
