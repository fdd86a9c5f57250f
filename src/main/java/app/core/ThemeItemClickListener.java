package app.core;

import android.view.View;

import com.github.solvolix.base.adapter.ItemViewHolder;
import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.help.config.ThemeConfig;

/** A click on a reader style's swatch (ThemeRadioAdapter): selects that style and makes its colours the reader's. */
public final class ThemeItemClickListener implements View.OnClickListener {
    private final ReadPageController owner;
    private final ItemViewHolder holder;
    private final ThemeRadioAdapter adapter;

    public ThemeItemClickListener(ReadPageController owner, ItemViewHolder holder, ThemeRadioAdapter adapter) {
        this.owner = owner;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int old = ReadBookConfig.INSTANCE.getStyleSelect();
        int position = holder.getLayoutPosition();
        ReadBookConfig.INSTANCE.setStyleSelect(position);
        ThemeConfig.INSTANCE.applyConfig(owner.activity, ThemeConfig.INSTANCE.getBookConfigList().get(position));
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
    }
}
