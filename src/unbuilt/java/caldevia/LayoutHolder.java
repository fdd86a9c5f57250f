/*
 * Passes an ItemView to the superclass r and keeps the same view in root for typed access.
 */
package caldevia;

public final class LayoutHolder extends androidx.recyclerview.widget.r {
    public final ItemView root;

    public LayoutHolder(ItemView itemView) {
        super(itemView);
        this.root = itemView;
    }
}
