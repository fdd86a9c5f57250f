/*
 * Recycler adapter that shows each theme configuration as a radio item. Views are inflated from
 * layout e0 as a single radio view. Each bind builds a background from the theme's colours and
 * checks the item whose position matches the selected style. Clicks go to a listener holding the
 * controller, the view holder and the adapter.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.github.solvolix.base.adapter.ItemViewHolder;
import com.github.solvolix.base.adapter.RecyclerAdapter;
import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.help.config.ThemeConfig;
import com.github.solvolix.lib.theme.view.ThemeRadioNoButton;
import com.caldevia.file.manager.R;

import java.util.List;

public final class ThemeRadioAdapter extends RecyclerAdapter<Object, Object> {
    public final ReadPageController owner;

    public ThemeRadioAdapter(ReadPageController controller) {
        super(controller.activity);
        owner = controller;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder,
                       Object holder, Object data, List payloads) {
        RadioItemBinding ui = (RadioItemBinding) holder;
        int index = viewHolder.getLayoutPosition();
        // Item data must be a ThemeConfig.Config, or the cast throws ClassCastException.
        ThemeConfig.Config t = (ThemeConfig.Config) data;
        ThemeRadioNoButton radio = ui.radioButton;
        BackgroundBuilder builder = new BackgroundBuilder();
        // Every builder field is zeroed first, so the stroke width ends at the 2 dp set after
        // these lines.
        builder.cornerRadius = 0;
        builder.topLeftRadius = 0;
        builder.topRightRadius = 0;
        builder.pressedStrokeColor = 0;
        builder.strokeWidth = 0;
        builder.bottomLeftRadius = 0;
        builder.bottomRightRadius = 0;
        builder.dashWidth = 0;
        builder.checkedStrokeColor = 0;
        builder.dashGap = 0;
        builder.shape = 1;
        builder.strokeWidth = (int) StorageUtils.dpToPx(2.0F);
        // parseColor throws IllegalArgumentException for a colour string it cannot parse. The
        // second colour draws the normal and pressed stroke and the accent colour draws the
        // checked stroke, over the reading background colour.
        int color = Color.parseColor(t.getSecondColor());
        int color2 = Color.parseColor(t.getAccentColor());
        builder.solidColor = TextReader.getBackgroundColor(getContext());
        builder.hasSolidColor = true;
        builder.strokeColor = color;
        builder.hasStrokeColor = true;
        builder.setNormalColor(color);
        builder.checkedStrokeColor = color2;
        builder.hasCheckedStrokeColor = true;
        builder.pressedStrokeColor = color;
        builder.hasPressedStrokeColor = true;
        radio.setBackground(builder.build());
        // The item is checked only when the stored style index equals its layout position; for
        // example, style 2 checks the third item.
        radio.setChecked((ReadBookConfig.INSTANCE.getStyleSelect() == index));
        radio.setTouchEffect(true);
    }

    @Override
    public final Object onCreateViewBinding(ViewGroup parent) {
        View rootView = getInflater().inflate(
                R.layout.e0,
                parent, false);
        // The inflated root fills both fields of the binding; a null root is reported through
        // BindingChecks and null is returned.
        if (rootView != null) {
            ThemeRadioNoButton radioView = (ThemeRadioNoButton) rootView;
            return new RadioItemBinding(radioView, radioView);
        }
        BindingChecks.missingView("rootView");
        return null;
    }

    @Override
    public final void registerListeners(ItemViewHolder viewHolder, Object holder) {
        RadioItemBinding ui = (RadioItemBinding) holder;
        // The listener is attached once per view holder, not on every bind.
        ui.radioButton.setOnClickListener(new ThemeItemClickListener(
                owner, viewHolder, this));

    }

}
