/*
 * Supplies RecyclerView overscroll edge effects tinted with one fixed color; each create call
 * builds a new EdgeEffect from the view's context.
 */
package app.core;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final int color;

    public ColorEdgeEffectFactory(int color) {
        this.color = color;
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int direction) {
        EdgeEffect edgeEffect = new EdgeEffect(recyclerView.getContext());
        edgeEffect.setColor(color);
        return edgeEffect;
    }
}
