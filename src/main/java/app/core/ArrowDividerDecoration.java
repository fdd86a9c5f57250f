/*
 * Draws, on top of a RecyclerView, a full-height vertical line at its right edge and a small
 * filled triangle beside each selected row. The constructor sets up both paints and one reusable
 * path, taking their colors from the activity. onDrawOver runs after the rows are drawn, so both
 * shapes sit over them.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.caldevia.file.manager.R;

public final class ArrowDividerDecoration extends RecyclerView.ItemDecoration {
    public final Path arrowPath;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Half the height of the arrow and also its width, in pixels.
     */
    public final float arrowSize;

    public ArrowDividerDecoration(OfficeViewerActivity context) {
        // 初始化填充抗锯齿画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.l4));
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;

        // 初始化竖线抗锯齿画笔
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(context.getColor(R.color.dp));
        paint1.setStrokeWidth(CommonUtils.dpToPx(1.0f)); // 1dp宽度
        paint1.setStyle(Paint.Style.FILL);
        this.strokePaint = paint1;

        this.arrowPath = new Path();
        this.arrowSize = CommonUtils.dpToPx(4.0f); // 箭头大小
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 绘制右侧竖线
        if (parent.getChildCount() > 0) {
            // Half the stroke width is subtracted so the 1dp line lies wholly inside the parent.
            // For example, a 1080px-wide list with a 3px stroke puts the line's centre at x =
            // 1078.5.
            float lineX = parent.getWidth() - strokePaint.getStrokeWidth() / 2.0f;
            c.drawLine(lineX, 0f, lineX, parent.getHeight(), strokePaint);
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            // Every child's holder must be a LayoutHolder, or this cast throws. Only rows whose
            // item is marked selected get an arrow.
            if (((LayoutHolder) childViewHolder).item.selected) {
                float arrowX;
                View itemView = child;

                // 重置路径
                arrowPath.reset();
                // The path is shared by all rows and frames, so it is reset before each arrow. The
                // arrow is centred vertically on its row.
                float centerY = itemView.getTop() + itemView.getHeight() / 2.0f;

                // 箭头尖点位置
                arrowX = itemView.getRight() + arrowSize;

                // 从尖点开始绘制箭头路径
                arrowPath.moveTo(arrowX, centerY);
                // The tip sits arrowSize right of the row's edge and the base another arrowSize
                // further out, so the triangle points left at the row. With 4dp the tip is at
                // right+4dp and the base at right+8dp, spanning centerY±4dp.
                float tipX = arrowX + arrowSize; // 底边横坐标

                // 底边两个顶点
                arrowPath.lineTo(tipX, centerY - arrowSize);
                arrowPath.lineTo(tipX, centerY + arrowSize);
                arrowPath.close();

                // 绘制填充箭头
                c.drawPath(arrowPath, fillPaint);
            }
        }
    }
}
