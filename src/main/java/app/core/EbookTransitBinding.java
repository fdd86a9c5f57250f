package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caldevia.file.manager.R;
import com.github.solvolix.ui.widget.TransitLoadingView;

/** View binding of layout ebook_transit. */
public final class EbookTransitBinding {

    private final FrameLayout rootView;
    public final TransitLoadingView loading;

    private EbookTransitBinding(FrameLayout rootView, TransitLoadingView loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EbookTransitBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.ebook_transit, null, false));
    }

    public static EbookTransitBinding bind(View rootView) {
        TransitLoadingView loading = rootView.findViewById(R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading));
        }
        return new EbookTransitBinding((FrameLayout) rootView, loading);
    }
}
