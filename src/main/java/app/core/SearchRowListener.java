package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The taps of a SearchPage's rows (VariantHolder2 type 18): the header's action switches the page
 * to view mode 1 (the binder hides that action while the page is in mode 1); a link row opens its
 * url and its "more" button opens the row's menu as a long press does; a folder row goes to the
 * page's item click handler.
 */
public final class SearchRowListener implements View.OnClickListener {
    public final VariantHolder2 holder;
    public final int kind;
    public Object target;
    public int position;

    public SearchRowListener(VariantHolder2 holder) {
        this.holder = holder;
        this.kind = 0;
    }

    public SearchRowListener(VariantHolder2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    public SearchRowListener(VariantHolder2 holder, VideoItemHolder row) {
        this.holder = holder;
        this.kind = 1;
        this.target = row;
    }

    public SearchRowListener(VariantHolder2 holder, LinkItem link) {
        this.holder = holder;
        this.kind = 2;
        this.target = link;
    }

    public SearchRowListener(VariantHolder2 holder, VideoItemHolder row, int position) {
        this.holder = holder;
        this.kind = 3;
        this.target = row;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SearchPage page = (SearchPage) this.holder.fourth;
        switch (this.kind) {
            case 0:
                page.setViewMode(1);
                return;
            case 1:
                ((VideoItemHolder) this.target).itemView.performLongClick();
                return;
            case 2:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((LinkItem) this.target).url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context) page.context).startActivity(intent);
                return;
            case 3:
                page.tagDelegate.onItemClick(view, this.position);
                return;
            default:
        }
    }
}
