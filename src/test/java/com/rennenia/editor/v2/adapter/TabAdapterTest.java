package com.rennenia.editor.v2.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caldevia.TabInfo;

@RunWith(RobolectricTestRunner.class)
public class TabAdapterTest {
    // Editor tabs; "* " marks unsaved, the path row shows only for a tab with a file, the selected tab takes the accent.
    @Test
    public void unsavedMarkPathAndSelectionOnRecycledRow() {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.e9);
        TabAdapter adapter = new TabAdapter(ctx);
        adapter.setItems(new TabInfo[]{new TabInfo("a.txt", "/sdcard/a.txt", true), new TabInfo("Untitled", null, false)});
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        TextView title = holder.itemView.findViewById(R.id.title_text_view);
        TextView path = holder.itemView.findViewById(R.id.file_text_view);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("* a.txt", title.getText().toString());
        assertEquals(View.VISIBLE, path.getVisibility());
        assertEquals("/sdcard/a.txt", path.getText().toString());
        assertEquals(ctx.getColor(R.color.theme_acc_light), title.getCurrentTextColor());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("Untitled", title.getText().toString());
        assertEquals(View.GONE, path.getVisibility());
        assertEquals(ctx.getColor(R.color.theme_fg_light), title.getCurrentTextColor());
    }
}
