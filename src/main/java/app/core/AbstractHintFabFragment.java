/*
 * Replaces the plain empty view with an image-and-text hint for network, cloud, Bluetooth and
 * remote locations, and sets up the add floating menu for the same kinds of path. onBrowse looks
 * up fab_menu_add in rootView each time and picks the menu's buttons and listeners by path kind.
 * showEmptyView chooses the hint, and showHint swaps emptyView for a hint layout inside
 * emptyContainer. onShown and onHidden toggle the parent's address bar. onBackPressed closes an
 * open menu before falling back to popHistory.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.caldevia.file.manager.R;

/**
 * fabMenu is looked up again on every onBrowse; hintView, hintText and hintImage are created once
 * by showHint and reused afterwards.
 */
public abstract class AbstractHintFabFragment extends ActivityResultSink {
    public FloatingActionMenu fabMenu;
    public View hintView;
    public TextView hintText;
    public ImageView hintImage;

    public AbstractHintFabFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    @Override
    public final void onShown() {
        View view = this.getParentView();
        if (view != null) {
            view.findViewById(R.id.address_bar).setVisibility(View.VISIBLE);
        }
        super.onShown();
    }

    @Override
    public final void showEmptyView() {
        super.showEmptyView();

        // The first matching check wins, so a path that several checks accept gets the hint of the
        // earliest one; most kinds pick a dark or light drawable, but cloud uses one drawable and
        // joins two strings.
        if (PathUtils.isNetDiskPath(this.currentPath)) {
            this.showHint((CommonAppUtils.isDarkTheme()) ? R.drawable.ja : R.drawable.jb, new int[]{R.string.m8});
        } else if (PathUtils.isLanPath(currentPath)) {
            this.showHint((CommonAppUtils.isDarkTheme()) ? R.drawable.jf : R.drawable.jg, new int[]{R.string.m9});
        } else if (PathUtils.isFtpPath(this.currentPath)) {
            this.showHint((CommonAppUtils.isDarkTheme()) ? R.drawable.jd : R.drawable.je, new int[]{R.string.m9});
        } else if (PathUtils.isBluetoothPath(this.currentPath)) {
            this.showHint((CommonAppUtils.isDarkTheme()) ? R.drawable.j9 : R.drawable.j_, new int[]{R.string.m5});
        } else if (PathUtils.isCloudPath(currentPath)) {
            this.showHint(R.drawable.jc, new int[]{R.string.m6, R.string.m7});
        } else if (PathUtils.isRemotePath(this.currentPath)) {
            this.showHint((CommonAppUtils.isDarkTheme()) ? R.drawable.jh : R.drawable.ji, new int[]{R.string.m_});
        } else {
            // For any other path the plain empty view comes back, and a hint inflated earlier is
            // hidden, not removed, so showHint can reuse it later.
            this.emptyView.setVisibility(View.VISIBLE);
            if (this.hintView != null)
                this.hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the hint layout only when hintView is still null and adds it to emptyContainer, so
     * later calls just refill hintImage and hintText; emptyContainer and emptyView must already
     * exist.
     */
    public final void showHint(int imageRes, int[] textRes) {
        Context context = (Context) this.context;

        if (this.hintView == null) {
            this.hintView = LayoutInflater.from(context).inflate(R.layout.kz, (ViewGroup) this.emptyContainer, false);

            hintImage = this.hintView.findViewById(R.id.hint_image);
            hintText = this.hintView.findViewById(R.id.hint_text);

            ((ViewGroup) this.emptyContainer).addView(this.hintView);
        }
        this.emptyView.setVisibility(View.GONE);
        this.hintImage.setImageResource(imageRes);

        StringBuilder message = new StringBuilder();
        // The blank-line separator goes between texts, not after the last: {m6, m7} gives
        // "text6\n\ntext7", one id gives its text alone, and an empty array sets empty text.
        for (int i = 0; i < textRes.length; i++) {
            message.append(context.getString(textRes[i]));
            if (i != textRes.length - 1) {
                message.append("\n\n");
            }
        }
        this.hintText.setText(message.toString());
    }

    @Override
    public final void onHidden() {
        View view = this.getParentView();
        if (view != null) {
            // The bar keeps its space while the fragment is hidden.
            view.findViewById(R.id.address_bar).setVisibility(View.INVISIBLE);
        }
        super.onHidden();
    }

    @Override
    public final DataBuffer onBackPressed() {
        // While the add menu is open, back closes it and stays on currentFile instead of going back.
        if (this.fabMenu != null && this.fabMenu.isOpened()) {
            this.fabMenu.close(true);
            return this.currentFile;
        }
        return this.popHistory(false);
    }

    @Override
    public void onBrowse(DataBuffer dataBuffer, TypeValueMap argsMap) {
        super.onBrowse(dataBuffer, argsMap);
        View rootView = (View) this.rootView;

        // If the layout has no such menu, fabMenu stays null and the method returns early, so
        // onBackPressed then skips the menu check.
        this.fabMenu = rootView.findViewById(R.id.fab_menu_add);

        if (this.fabMenu != null)
            fabMenu.setClosedOnTouchOutside(true);
        else
            return;

        // Net disk and cloud show just the main button, with false turning off its show animation,
        // and handle the tap through a listener on the menu button itself.
        if (PathUtils.isNetDiskPath(this.currentPath)) {
            this.fabMenu.setVisibility(View.VISIBLE);
            this.fabMenu.showMenuButton(false);
            this.fabMenu.setOnMenuButtonClickListener(new NetDiskAddListener(this));
        } else if (PathUtils.isCloudPath(this.currentPath)) {
            this.fabMenu.setVisibility(View.VISIBLE);
            this.fabMenu.showMenuButton(false);
            this.fabMenu.setOnMenuButtonClickListener(new CloudAddListener(this));
        } else if (PathUtils.isFtpPath(this.currentPath) || PathUtils.isLanPath(this.currentPath) || PathUtils.isBluetoothPath(this.currentPath) || PathUtils.isRemotePath(this.currentPath)) {
            this.fabMenu.setVisibility(View.VISIBLE);
            FloatingActionButton fabNew = rootView.findViewById(R.id.fab_menu_new);
            FloatingActionButton fabScan = rootView.findViewById(R.id.fab_menu_scan);

            // Once the new button is removed from the menu, fabNew still holds it, so the listener
            // below is still set on the detached button.
            if (PathUtils.isBluetoothPath(this.currentPath)) {
                // removes the "new" button and its label from the menu
                try {
                    // If fabNew is missing, getLabelView() throws before any removal, and
                    // the menu's button count is left unchanged.
                    fabMenu.removeMenuButton(fabNew);

                } catch (NullPointerException ignored) {
                }
            }

            if (fabNew != null)
                fabNew.setOnClickListener(new NewServerClickListener(this));
            if (fabScan != null)
                fabScan.setOnClickListener(new ScanClickListener(this));
        } else {
            // Local and other paths hide the menu entirely.
            this.fabMenu.setVisibility(View.GONE);
        }
    }
}
