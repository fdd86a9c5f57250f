/*
 * Base for the home page holders: it inflates the given layout with the context, forces
 * full-width, wrap-height layout params and then lets the subclass look up its views.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public HomeViewHolder(Context context, int layoutId) {
        // Inflating with a null root drops the root layout params from the XML, so the check below
        // usually creates fresh ones.
        super(LayoutInflater.from(context).inflate(layoutId, null));
        this.context = context;
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        if (itemLayoutParams == null) {
            itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(itemLayoutParams);
        } else {
            itemLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Called from the constructor, before subclass field initializers run, so subclasses
        // should only assign fields here and not read initialized ones.
        initViews(itemView);
    }

    protected abstract void initViews(View itemView);

}
