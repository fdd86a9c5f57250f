package app.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment;
import com.caldevia.file.manager.R;

/**
 * Click handler that builds a transaction on the thumbnail fragment through the fragment's parent
 * manager.
 */
public final class FragmentRemoveClickListener implements View.OnClickListener {
    public final PdfThumbnailFragment fragment;

    public FragmentRemoveClickListener(final PdfThumbnailFragment pdfThumbnailFragment) {
        this.fragment = pdfThumbnailFragment;
    }

    @Override
    public final void onClick(final View view) {
        final PdfThumbnailFragment pdfThumbnailFragment = this.fragment;
        final FragmentManager parentFragmentManager = pdfThumbnailFragment.getParentFragmentManager();
        // The transaction must come from the parent manager, the one that holds this fragment; the
        // animations, the removal and the commit then run on it in this order.
        final FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.a4, R.anim.a5);
        transaction.remove(pdfThumbnailFragment);
        transaction.commit();
    }
}
