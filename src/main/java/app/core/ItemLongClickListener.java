/*
 * One long-click listener class that serves three cases, picked by kind. Kind 0 opens a
 * BookmarkDialog for the bookmark at the holder's position in a BookmarkAdapter. Kind 1 forwards
 * an entry and its index to an EntryListAdapter's long-click listener. Any other kind handles long
 * presses on a WebView in a browser tab. The first constructor always sets kind 0; the second
 * takes the kind plus two objects whose expected types depend on it.
 */
package app.core;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.view.VideoWebView;
import com.github.solvolix.data.entities.Bookmark;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final Object owner;

  public final Object target;

  public final int kind;

  public ItemLongClickListener(final BookmarkAdapter container, final RecyclerView.ViewHolder view) {
    this.kind = 0;
        this.owner = container;
        this.target = view;
  }

  /**
   * The second argument is stored in target and the third in owner. For kind 1, callers pass the
   * EntryListAdapter and then the ListEntry; for the WebView case, the BrowserTab and then the
   * MainActivity.
   */
  public ItemLongClickListener(final int kind, final Object owner, final Object target) {
    this.kind = kind;
    this.target = owner;
    this.owner = target;
  }

  @Override
  public final boolean onLongClick(final View view) {
    switch (this.kind) {
        case 0: {
            BookmarkAdapter adapter = (BookmarkAdapter)this.owner;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.target;
            int position = holder.getLayoutPosition();
            // getOrNull yields null when the position is outside the list, for example -1 for a
            // holder not yet laid out, so no dialog opens; the click is still consumed.
            Bookmark book2 = CollectionsKt.getOrNull(adapter.items, position);
            if (book2 != null) {
                Fragment fragment = adapter.fragment;
                BookmarkDialog bookmarkDialog = new BookmarkDialog(book2, holder.getLayoutPosition());
                bookmarkDialog.showDialog(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(BookmarkDialog.class).getSimpleName());
            }
            return true;
        }
        case 1: {
            ListEntry entry = (ListEntry)this.owner;
            EntryListAdapter entryAdapter = (EntryListAdapter)this.target;
            if (entryAdapter.longClickListener != null) {
                // indexOf returns -1 if the entry is no longer in the adapter's list, and that -1
                // is passed on to the listener unchanged.
                int index = entryAdapter.entries.indexOf(entry);
                entryAdapter.longClickListener.onItemLongClick(index, entry);
            }
            // The adapter's flag decides whether the event is consumed, even when no listener is
            // set.
            return entryAdapter.consumeLongClick;
        }
        default: {
            // This branch assumes the clicked view is a WebView; the cast fails for any other
            // view.
            WebView.HitTestResult result = ((WebView)view).getHitTestResult();
            if (result != null) {
                // 0: unknown target, 5: image; phone, geo, e-mail, anchors and edit text are not handled
                switch (result.getType()) {
                    case 8:
                    case 3:
                    case 7:
                    case 2:
                    case 4:
                    case 9:
                        // These types leave the inner switch and reach return false, so the long
                        // press is not consumed and the WebView's own handling runs.
                        break;
                    case 0: {
                        BrowserTab browserTab = (BrowserTab)this.target;
                        // The javascript: URL reads currentSrc from the page's first video element
                        // and passes it to JSVideoDetailHelper.setVideoSource, or passes an empty
                        // string when the page has no video.
                        String videoJs = "javascript:_jsget_html5_video = document.getElementsByTagName('video')[0];".concat("if (_jsget_html5_video !== undefined) {").
                                concat("JSVideoDetailHelper.setVideoSource(_jsget_html5_video.currentSrc);").
                                concat("} else {").
                                concat("JSVideoDetailHelper.setVideoSource('');").
                                concat("}");
                        VideoWebView videoWebView = browserTab.webView;
                        // With no web view on the tab the script is skipped, but the press is
                        // still reported as consumed.
                        if (videoWebView != null) {
                            videoWebView.loadUrl(videoJs);
                        }
                        return true;
                    }
                    case 5: {
                        // For an image hit, getExtra holds the image URL.
                        String absoluteUrl = result.getExtra();
                        MaterialDialog builder = new MaterialDialog((MainActivity) this.owner, MaterialDialog.getDEFAULT_BEHAVIOR());
                        // The dialog is passed to a ContinuationTask with the URL before show is
                        // called.
                        new ContinuationTask(28, this, absoluteUrl).invoke(builder);
                        builder.show();
                        return true;
                    }
                    default:
                        return true;
                }
            }
            return false;
        }
    }
  }
}
