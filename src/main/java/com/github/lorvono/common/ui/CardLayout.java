/*
 * Card view that inflates a clean-results list and fills its adapter from CleanItem entries chosen
 * by how the host activity was opened. It also shows a size label reading zero bytes.
 * onFinishInflate finds the host activity by unwrapping the context and reads its intent. After
 * inflation, setTotalScannedSize can rewrite the summary of every item tagged fileanalyze with a
 * coloured size and refresh that row.
 */
package com.github.lorvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;

import app.core.CleanItem;
import app.core.FileSizeFormatter;
import app.core.PrefsManager;
import app.core.SubscriptionManager;
import app.core.CleanResultAdapter;

/**
 * 清理结果card
 */

public class CardLayout extends LinearLayout {
    /**
     * Created in onFinishInflate and null before that, which makes setTotalScannedSize do nothing.
     */
    public CleanResultAdapter adapter;
    public Context context;
    public final View rootView;

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = inflate(context, R.layout.bu, this);
    }

    /**
     * Walks ContextWrapper base contexts until an Activity is found, returning null if the chain
     * ends without one. Each step also stores the base context back into the context field, so
     * later calls start from the deepest context already reached.
     */
    private Activity getActivity() {
        Context context = this.context;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            this.context = ((ContextWrapper) context).getBaseContext();
            context = this.context;
        }
        return null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.clean_result_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CleanResultAdapter(getActivity());
        rv.setAdapter(adapter);
        // The list key defaults to type_clean and switches only when the intent's key_from extra
        // is exactly from_analysis_result_card.
        String key = "type_clean";
        if ("from_analysis_result_card".equals(getActivity().getIntent().getStringExtra("key_from"))) {
            key = "from_analysis_result_card";
        }
        adapter.items = CleanItem.ofKey(key);
        adapter.load();

        SubscriptionManager.getInstance();
        PrefsManager.getInstance();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString rubBishByte = new SpannableString("0");
        // The "0" is drawn at 15 dip and in colour n_, so the label reads af7's text, a space, the
        // coloured 0, then " B".
        rubBishByte.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rubBishByte.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.n_)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(context.getResources().getString(R.string.af7) + " ").append(rubBishByte).append(" B");

        TextView tv_cleaner_size = (TextView) rootView.findViewById(R.id.tv_cleaner_size);
        tv_cleaner_size.setText(builder);
    }

    public void setTotalScannedSize(long size) {
        // Sizes of zero or below leave every summary unchanged.
        if (adapter != null && size > 0) {
            ArrayList<CleanItem> item = (ArrayList<CleanItem>) adapter.items;
            for (CleanItem cleanItem : item) {
                if ("fileanalyze".equals(cleanItem.tag)) {
                    String sizeString = FileSizeFormatter.format(size);
                    String fmtText = getContext().getString(R.string.i0, sizeString);
                    // The size is located in the formatted text so that only that part is
                    // coloured; for example, if the size formats as "12 MB" inside "Found 12 MB",
                    // begin is 6 and end is 11.
                    int begin = fmtText.indexOf(sizeString);
                    int end = begin + sizeString.length();
                    SpannableString span = new SpannableString(fmtText);
                    span.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.dl)),
                            begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cleanItem.summary = span;
                    adapter.refreshAt(item.indexOf(cleanItem));
                }
            }
        }
    }
}
