/*
 * Decorates a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 spaces the
 * items of an image strip and gives the first and last item a separate outer gap from resources.
 * Mode 1 draws a line over a carousel for each entry of its content list. content and paint hold
 * different types per mode, and each method casts them only inside its own mode's branch.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Mode 0: the AceImageActivity used for dimension lookups; mode 1: the keyline list.
     */
    public final Object content;
    /**
     * Mode 0: the FileItemProvider giving the item count; mode 1: the line Paint.
     */
    public final Object paint;
    public final int mode;

    public ImageItemDecoration() {
        // Mode 1 draws lines in onDrawOver; content holds the carousel keylines and paint a
        // Paint. Here the list starts empty and cannot be changed.
        mode = 1;
        paint = new Paint();
        content = Collections.unmodifiableList(new ArrayList());
        Paint p = (Paint) paint;
        p.setStrokeWidth(5.0F);
        p.setColor(-65281);
    }

    public ImageItemDecoration(AceImageActivity activity,FileItemProvider imagePagerProvider) {
        mode = 0;
        this.content = activity;
        this.paint = imagePagerProvider;//图片总数

    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch(mode){
            case 0:
                super.getItemOffsets(rect, view, recyclerView, state);
                AceImageActivity activity = (AceImageActivity) this.content;
                // With 5 items, position 0 gets es on the left and fn on the right, and position 4
                // gets the reverse. Positions 1 to 3 get fn on both sides, and a single item gets
                // es on both.
                int position = recyclerView.getChildAdapterPosition(view);
                rect.left = rect.right = activity.getResources().getDimensionPixelSize(R.dimen.fn);
                if (position == 0) {
                    rect.left = activity.getResources().getDimensionPixelSize(R.dimen.es);
                }

                if (position == ((FileItemProvider) this.paint).getCount() - 1) {
                    rect.right = activity.getResources().getDimensionPixelSize(R.dimen.es);
                }
                break;
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
        }
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

        switch (mode){
            case 1:
                Paint p = (Paint) this.paint;
                // The resource width replaces the 5px set in the constructor on every draw.
                p.setStrokeWidth( recyclerView.getResources().getDimension(R.dimen.ia));
                for(Object itemMainStage : (List) this.content) {
                    // Throws NullPointerException on a null entry.
                    itemMainStage.getClass();
                    // Blend of magenta and blue, weighted fully towards magenta
                    float fraction = 1.0F - 0.0F;
                    // With fraction 1, each channel is the magenta value plus zero, so the paint
                    // keeps the color the constructor gave it.
                    float firstInterpolation = Color.alpha(-16776961) * 0.0F + Color.alpha(-65281) * fraction;
                    float redValue = Color.red(-16776961) * 0.0F + Color.red(-65281) * fraction;
                    float greenValue = Color.green(-16776961) * 0.0F + Color.green(-65281) * fraction;
                    float blueValue = Color.blue(-16776961) * 0.0F + Color.blue(-65281) * fraction;
                    p.setColor(Color.argb((int)firstInterpolation, (int)redValue, (int)greenValue, (int)blueValue));
                    CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
                    // The layout manager must be a CarouselLayoutManager. A horizontal one gets a
                    // vertical line at x 0 between the top and bottom padding, and a vertical one
                    // gets a horizontal line at y 0 between the side paddings.
                    if (layoutManager.isHorizontal()) {
                        canvas.drawLine(0.0F, layoutManager.getPaddingTop(), 0.0F, layoutManager.getHeight() - layoutManager.getPaddingBottom(), p);
                    } else {
                        canvas.drawLine(layoutManager.getPaddingLeft(), 0.0F, layoutManager.getWidth() - layoutManager.getPaddingRight(), 0.0F, p);
                    }
                }
                break;
            default:
        }
    }
}
