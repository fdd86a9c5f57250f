package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The record fields are final and set once. getSource exposes the content as an ItemSource.
 * startValue and endValue have no getters here. A holder made over a row view (ItemHolder(View))
 * keeps the row's views instead, for the list pages that bind it.
 */
public class ItemHolder extends AbstractItemHolder {
   public final ItemContent source;
   public final DelegatingHolder startValue;
   public final DelegatingHolder endValue;
   public final ItemConfig config;
   public final Integer sequence;
   public final View itemView;
   public View contentView;
   public TextView messageView;
   public ImageView thumbView;
   public CheckBox checkBox;
   public boolean selectable;
   /** The choice-row role (a spinner-like picker): the row's text, its choices and the one picked. */
   public TextView textView;
   public java.util.List items;
   public int selectedIndex;

   public ItemHolder(ItemContent content, DelegatingHolder startValue, DelegatingHolder endValue, ItemConfig config, Integer sequence) {
      source = content;
      this.startValue = startValue;
      this.endValue = endValue;
      this.config = config;
      this.sequence = sequence;
      this.itemView = null;
   }

   public ItemHolder(View itemView) {
      this.source = null;
      this.startValue = null;
      this.endValue = null;
      this.config = null;
      this.sequence = null;
      this.itemView = itemView;
   }

   /** The choice row's pick: index becomes the selection and the row shows text. */
   public void onItemSelected(int index, CharSequence text) {
      selectedIndex = index;
      if (textView != null && textView.getText() != text) {
         textView.setText(text);
      }
   }

   @Override
   public final ItemSource getSource() {
      return source;
   }

   @Override
   public final ItemConfig getConfig() {
      return config;
   }

   @Override
   public final Integer getSequence() {
      return sequence;
   }
}
