/*
 * Handles clicks on the image viewer's menu, where the action number fixed at construction picks
 * the command to run on the gallery item at the activity's current index. Action 0 stops slideshow
 * playback or opens a dialog with a single-choice list; 1 shares the item; 2 shows a details
 * dialog; 3 opens a confirmation dialog that passes the item to the activity's secondary callback;
 * 4 rotates the item; any other value opens a wallpaper chooser. Every branch returns true, so a
 * click is always reported as handled. Actions 1 to 5 do nothing when the adapter has no item at
 * the current index, and in that case they also skip hiding the menu scroll view.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.caldevia.file.manager.R;

import java.io.File;

public final class ImageMenuItemListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Selects the switch branch in onMenuItemClick. Values other than 0 to 4, including negatives,
     * fall through to the wallpaper branch.
     */
    public final int action;
    public final AceImageActivity activity;

    public ImageMenuItemListener(AceImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        int action = this.action;
        AceImageActivity activity = this.activity;
        switch (action) {

            case 0: {
                com.vallenix.fileexplorer.feature.image.SlideshowController ivc = activity.viewerController;
                // pausedByMenu is cleared before either branch, so it is false whether playback stops or
                // the dialog opens.
                ivc.pausedByMenu = false;
                // While playing, the click only stops playback. Otherwise it builds a dialog whose
                // buttons and list get callbacks bound to the same controller.
                if (ivc.playing) {
                    ivc.playing = false;
                    ivc.pausedByMenu = false;
                    ivc.stop();
                } else {
                    MaterialDialog alertDialogBuilder = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    alertDialogBuilder.title(R.string.ahk, null);
                    ActionDispatcher onClickListener = new ActionDispatcher(ivc, 28);
                    alertDialogBuilder.positiveButton(null, null, onClickListener);
                    SimpleClickAction onClickListener2 = new SimpleClickAction(14);
                    alertDialogBuilder.negativeButton(null, null, onClickListener2);
                    ControllerChoiceAction onClickListener3 = new ControllerChoiceAction(ivc, 6);
                    // The list comes from the array resource R.array.i with index 0 preselected,
                    // and each choice goes to a ControllerChoiceAction holding the controller with
                    // code 6.
                    WorkScheduler.singleChoiceItems(alertDialogBuilder, R.array.i, null, 0, false, onClickListener3);
                    alertDialogBuilder.show();
                }
                // The menu is hidden in both branches of this action, whether playback stopped or
                // the dialog is now open over it.
                activity.hideMenu(activity.menuScrollView);
                return true;
            }

            case 1: {
                // getItem may return null at the current index. In that case nothing is shared and
                // the menu stays shown, but the click is still consumed.
                GalleryItem item2 = activity.imageAdapter.getItem(activity.currentIndex);
                if (item2 != null) {
                    Uri uri = item2.getUri();
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The item's own MIME type becomes the intent type, so the chooser offers only
                    // apps that accept that type.
                    intent.setType(item2.getMimeType());
                    // A file URI is swapped for a provider URI, and the added flag grants the receiving
                    // app read permission. Other apps cannot open a raw file path.
                    if ("file".equals(uri.getScheme())) {
                        File file = new File(uri.getPath());
                        int providerFlags = AceOpenFileProvider.FLAGS;
                        uri = AceOpenFileProvider.getUriForPath(file.getAbsolutePath());
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    String mimeType = item2.getMimeType();
                    if (mimeType != null) {
                        mimeType.startsWith("image/");
                    }
                    try {
                        // If starting the chooser throws ActivityNotFoundException, a short toast
                        // is shown and the method goes on to hide the menu instead of failing.
                        activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.bb)));
                    } catch (ActivityNotFoundException e2) {
                        ToastUtils.show(R.string.ys, activity, Toast.LENGTH_SHORT);
                    }
                    activity.hideMenu(activity.menuScrollView);
                }
                return true;
            }
            case 2: {
                GalleryItem item3 = activity.imageAdapter.getItem(activity.currentIndex);
                if (item3 != null) {
                    Handler handler = activity.handler;
                    MaterialDialog builder = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.ft, null);
                    // placeholderText is a static field on UriResolver, so this assignment is seen
                    // by every later reader, not only this dialog.
                    UriResolver.placeholderText = activity.getResources().getString(R.string.fe);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.details_thumbnail_image);
                    String string = activity.getResources().getString(R.string.adk);
                    // GalleryImage items get every metadata row filled with the same string, a
                    // Glide thumbnail and a started DetailsLoader. Other items get their name and
                    // size set here, and the remaining rows come from UriResolver.bindDetails.
                    if (item3 instanceof com.vallenix.fileexplorer.feature.image.gallery.GalleryImage) {
                        com.vallenix.fileexplorer.feature.image.gallery.GalleryImage galleryItem = (com.vallenix.fileexplorer.feature.image.gallery.GalleryImage) item3;
                        ((TextView) inflate.findViewById(R.id.details_image_title)).setText(PathUtils.toDisplayName(PathUtils.extractFileName(galleryItem.getName())));
                        ((TextView) inflate.findViewById(R.id.details_file_size_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_resolution_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_date_taken_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_make_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_model_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_aperture_value)).setText(string);
                        ((TextView) inflate.findViewById(R.id.details_location_value)).setText(string);
                        // Loads the item's source into the thumbnail, center-cropped, and shows
                        // the unknown-image drawable until the image is ready.
                        Glide.with(activity.getApplicationContext()).load(galleryItem.source).centerCrop().placeholder(R.drawable.ic_outer_image_unknown).into(imageView);
                        // The loader receives the item, the activity handler, the activity and the
                        // inflated view, so it has what it needs to fill in the rows after start.
                        DetailsLoader detailsLoader = new DetailsLoader(galleryItem, handler, activity, inflate);
                        detailsLoader.start();
                    } else {
                        String title = item3.getName();
                        long h = item3.getSize();
                        // A negative size leaves the size row empty. For example, a size of 2048
                        // is passed to Formatter.formatFileSize and appears as a short unit string
                        // near 2 kB.
                        String fileSize = h >= 0 ? Formatter.formatFileSize(activity, h) : "";
                        ((TextView) inflate.findViewById(R.id.details_image_title)).setText(title);
                        ((TextView) inflate.findViewById(R.id.details_file_size_value)).setText(fileSize);
                        UriResolver.bindDetails(inflate, item3, activity);
                    }
                    DialogBuilder dialogBuilder = DialogBuilder.INSTANCE;
                    Integer valueOf = Integer.valueOf(R.string.in);
                    dialogBuilder.getClass();
                    builder.positiveButton(valueOf, null, null);
                    // The dialog is not shown directly. A DialogShowTask carrying the builder and
                    // the inflated view is posted to the activity handler, and the menu is hidden
                    // right after the post.
                    handler.post(new DialogShowTask(builder, 2, inflate, false));
                    activity.hideMenu(activity.menuScrollView);
                }
                return true;
            }
            case 3: {
                // A pending menu auto-hide is cancelled, the chrome is shown and a new auto-hide
                // is scheduled before the item is checked, so these steps run even when no item
                // exists.
                activity.handler.removeCallbacks(activity.hideMenuTask);
                activity.showChrome();
                activity.scheduleAutoHide();
                GalleryItem item4 = activity.imageAdapter.getItem(activity.currentIndex);
                if (item4 != null) {
                    activity.pendingLoad = true;
                    ImageActivityCallback deleter = activity.secondaryCallback;
                    boolean isRecycleEnabled = AceSettingActivity.isRecycleEnabled();
                    String title2 = item4.getName();
                    // The recycle wording is used only when the setting is on and
                    // PathUtils.getPathType returns 0 for the item name. For example, with the
                    // setting on and a path type of 1, the title is R.string.ae and the message is
                    // R.string.jg with an empty argument.
                    if (isRecycleEnabled) {
                        isRecycleEnabled = PathUtils.getPathType(title2) == 0;
                    }
                    String string2 = activity.getString(isRecycleEnabled ? R.string.az : R.string.ae);
                    String message = isRecycleEnabled ? activity.getString(R.string.ael, PathUtils.toDisplayPath(title2)) : activity.getString(R.string.jg, "");
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // and the menu is still hidden afterwards.
                    try {
                        MaterialDialog builder2 = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                        builder2.title(null, string2);
                        builder2.message(null, message, null);
                        // The positive button passes the item to the secondary callback through a
                        // ContinuationTask with code 19. The dismiss listener gets the same
                        // callback and item, so it also runs after a cancel.
                        ContinuationTask onClickListener4 = new ContinuationTask(19, deleter, item4);
                        builder2.positiveButton(R.string.in, null, onClickListener4);
                        builder2.negativeButton(R.string.ii, null, null);
                        DismissListener onDismissListener = new DismissListener(deleter, item4);
                        builder2.setOnDismissListener(onDismissListener);
                        builder2.show();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    activity.hideMenu(activity.menuScrollView);
                }
                return true;
            }
            case 4: {
                GalleryItem item5 = activity.imageAdapter.getItem(activity.currentIndex);
                if (item5 != null) {
                    // The item rotates itself, and then the page adapter refreshes that same index
                    // so the pager picks up the new state.
                    item5.rotate();
                    activity.pageAdapter.refreshItem(activity.currentIndex);
                    activity.hideMenu(activity.menuScrollView);
                }
                return true;
            }
            default: {
                GalleryItem item6 = activity.imageAdapter.getItem(activity.currentIndex);
                if (item6 != null) {
                    // The wallpaper chooser is opened only when the item has a URI. The intent
                    // carries no data, and any failure to start it is ignored.
                    if (item6.getUri() != null) {
                        Intent intent2 = new Intent("android.intent.action.SET_WALLPAPER");
                        try {
                            activity.startActivity(Intent.createChooser(intent2, activity.getString(R.string.aga)));
                        } catch (Exception e5) {
                        }
                    }
                    activity.hideMenu(activity.menuScrollView);
                }
                return true;
            }
        }
    }
}
