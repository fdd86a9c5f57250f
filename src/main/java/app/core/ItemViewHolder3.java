/*
 * Holds the views of a card item layout: the root card, a text input, an icon and a title. The
 * constructor takes eight views but keeps only four; the second card and three of the four text
 * views are dropped, and the third text view becomes the title.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

public final class ItemViewHolder3 {
    public final TextInputEditText inputField;
    public final CardView rootView;

    public final TextView tvTitle;
    public final ImageView ivIcon;

    public ItemViewHolder3(CardView cardView, CardView cardView2, TextInputEditText textInputEditText, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = cardView;
        this.inputField = textInputEditText;
        this.ivIcon = imageView;
        this.tvTitle = textView3;
    }

    public final View getRoot() {
        return this.rootView;
    }
}
