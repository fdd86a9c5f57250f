package caldevia;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.l;

public final class RecyclerOrientationHelper extends LayoutOrientationHelper {
    /**
     * 0 selects the left/right axis; any other value selects the top/bottom axis.
     */
    public final int kind;

    public RecyclerOrientationHelper(l lVar, int i) {
        super(lVar);
        this.kind = i;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        int edge;
        int margin;
        switch (this.kind) {
            case 0:
                MarginParams marginParams = (MarginParams) view.getLayoutParams();
                edge = l.D(view);
                margin = marginParams.rightMargin;
                break;
            default:
                MarginParams marginParams2 = (MarginParams) view.getLayoutParams();
                edge = l.y(view);
                margin = marginParams2.bottomMargin;
                break;
        }
        return edge + margin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        int size;
        int margin;
        switch (this.kind) {
            case 0:
                MarginParams marginParams = (MarginParams) view.getLayoutParams();
                size = l.C(view) + marginParams.leftMargin;
                margin = marginParams.rightMargin;
                break;
            default:
                MarginParams marginParams2 = (MarginParams) view.getLayoutParams();
                size = l.B(view) + marginParams2.topMargin;
                margin = marginParams2.bottomMargin;
                break;
        }
        return size + margin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        int size;
        int margin;
        switch (this.kind) {
            case 0:
                MarginParams marginParams = (MarginParams) view.getLayoutParams();
                size = l.B(view) + marginParams.topMargin;
                margin = marginParams.bottomMargin;
                break;
            default:
                MarginParams marginParams2 = (MarginParams) view.getLayoutParams();
                size = l.C(view) + marginParams2.leftMargin;
                margin = marginParams2.rightMargin;
                break;
        }
        return size + margin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        int edge;
        int margin;
        switch (this.kind) {
            case 0:
                MarginParams marginParams = (MarginParams) view.getLayoutParams();
                edge = l.A(view);
                margin = marginParams.leftMargin;
                break;
            default:
                MarginParams marginParams2 = (MarginParams) view.getLayoutParams();
                edge = l.E(view);
                margin = marginParams2.topMargin;
                break;
        }
        return edge - margin;
    }

    @Override
    public final int getEnd() {
        switch (this.kind) {
            case 0:
                return ((l) this.layoutManager).n;
            default:
                return ((l) this.layoutManager).o;
        }
    }

    @Override
    public final int getEndAfterPadding() {
        int size;
        int padding;
        int i2 = this.kind;
        Object obj = this.layoutManager;
        switch (i2) {
            case 0:
                size = ((l) obj).n;
                padding = ((l) obj).J();
                break;
            default:
                size = ((l) obj).o;
                padding = ((l) obj).H();
                break;
        }
        return size - padding;
    }

    @Override
    public final int getEndPadding() {
        switch (this.kind) {
            case 0:
                return ((l) this.layoutManager).J();
            default:
                return ((l) this.layoutManager).H();
        }
    }

    @Override
    public final int getMode() {
        switch (this.kind) {
            case 0:
                return ((l) this.layoutManager).l_2;
            default:
                return ((l) this.layoutManager).m;
        }
    }

    @Override
    public final int getModeInOther() {
        switch (this.kind) {
            case 0:
                return ((l) this.layoutManager).m;
            default:
                return ((l) this.layoutManager).l_2;
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.kind) {
            case 0:
                return ((l) this.layoutManager).I();
            default:
                return ((l) this.layoutManager).K();
        }
    }

    @Override
    public final int getTotalSpace() {
        int space;
        int padding;
        int i2 = this.kind;
        Object obj = this.layoutManager;
        switch (i2) {
            case 0:
                space = ((l) obj).n - ((l) obj).I();
                padding = ((l) obj).J();
                break;
            default:
                space = ((l) obj).o - ((l) obj).K();
                padding = ((l) obj).H();
                break;
        }
        return space - padding;
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        int i = this.kind;
        Object obj = this.tmpRect;
        Object obj2 = this.layoutManager;
        switch (i) {
            case 0:
                ((l) obj2).O(view, (Rect) obj);
                return ((Rect) obj).right;
            default:
                ((l) obj2).O(view, (Rect) obj);
                return ((Rect) obj).bottom;
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        int i = this.kind;
        Object obj = this.tmpRect;
        Object obj2 = this.layoutManager;
        switch (i) {
            case 0:
                ((l) obj2).O(view, (Rect) obj);
                return ((Rect) obj).left;
            default:
                ((l) obj2).O(view, (Rect) obj);
                return ((Rect) obj).top;
        }
    }

    @Override
    public final void offsetChildren(int i) {
        switch (this.kind) {
            case 0:
                ((l) this.layoutManager).S(i);
                break;
            default:
                ((l) this.layoutManager).T(i);
                break;
        }
    }
}
