/*
 * Keeps bookmarks as one Java-serialized BookmarkData file per bookmark inside
 * AppPaths.bookmarkPath, and turns file locations into launcher shortcuts. createBookmark and
 * writeBookmark write a file and then call notifyListeners, which walks the shared static
 * listeners list. loadBookmarks reads the directory back through readBookmark, in sortComparator
 * order. createShortcut and buildShortcutIntent both normalise a location, pass it to
 * buildViewIntent to get the intent the shortcut will fire, then attach a name and an icon.
 * createShortcut also composes an icon with a thumbnail drawn over it, and installs the shortcut
 * itself: by broadcast before Android O, and by a pin request from O on.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BookmarkManager {
    /**
     * Holds registered observers as a raw list. notifyListeners casts every element to
     * BookmarkListener, so any other object added here makes the cast fail and stops the
     * notification loop.
     */
    public static final ArrayList listeners;
    /**
     * Shared ordering for bookmark files. loadBookmarks sorts the directory listing with it before
     * reading, so bookmarks come back in this comparator's order rather than the file system's.
     */
    public static final FileSortComparator sortComparator;

    static {
        listeners = new ArrayList();
        sortComparator = new FileSortComparator(19);
    }

    /**
     * Stores targetLocation under a bookmark whose name and file name are both filePath, so
     * filePath must be a plain file name inside the bookmark directory. Reusing an existing name
     * replaces that bookmark, because writeBookmark truncates the file. If the directory or file
     * cannot be created, this throws IOException.
     */
    public static void createBookmark(final String filePath, final String targetLocation) throws IOException {
        final BookmarkData bookmarkData = new BookmarkData();
        bookmarkData.shortcutName = filePath;
        bookmarkData.targetLocation = targetLocation;
        final File bookmarkDir = new File(AppPaths.bookmarkPath);
        if(!bookmarkDir.exists()){
            // mkdirs also creates missing parent directories. Its result is not checked, so a
            // failure only shows up when the file is created below.
            bookmarkDir.mkdirs();
        }
        if(!bookmarkDir.exists()){
            bookmarkDir.mkdirs();
        }
        File file = new File(bookmarkDir, bookmarkData.shortcutName);
        // Returns false without error when the file already exists; the write below then
        // overwrites it.
        file.createNewFile();
        // writeBookmark notifies the listeners, and does so only after the object has been written
        // and the streams closed.
        writeBookmark(bookmarkData, file);
        return;
    }

    /**
     * Pins a launcher shortcut that opens the given file or folder. The target intent comes from
     * buildViewIntent, or for app locations points straight at MainActivity. The icon is the type
     * icon from IconResolver, optionally with a thumbnail drawn over it. Below Android O the
     * assembled extras are broadcast to the launcher. From O on, only targetIntent, the name and
     * the icon are used, and devices that cannot pin get a toast and no shortcut.
     */
    public static void createShortcut(Context context, FileItem file) {
        int fileIcon = IconResolver.resolveIcon(file);
        String targetLocation = file.getLocation();
        // Folders need a trailing slash because buildViewIntent treats a URI ending in / as a
        // folder; for example, /sdcard/Music becomes /sdcard/Music/.
        if (file.getInfo().directory && !targetLocation.endsWith("/")) {
            targetLocation = targetLocation.concat("/");
        }
        String targetStr = targetLocation;
        Intent targetIntent;
        if (PathUtils.isAppLocation(targetStr) == false) {
            // Uri.encode escapes everything except /, so /sdcard/My Docs/ becomes
            // /sdcard/My%20Docs/ and still parses as a path. buildViewIntent later gets the
            // decoded path back through getPath.
            Uri locationUri = Uri.parse(Uri.encode(targetStr, "/"));
            targetIntent = BookmarkManager.buildViewIntent(context, locationUri);
        } else {
            // App locations bypass buildViewIntent: the raw location becomes the data of an
            // explicit MainActivity intent, and the icon is switched to ic_outer_html before any
            // thumbnail work.
            targetIntent = new Intent(Intent.ACTION_VIEW);
            targetIntent.setData(Uri.parse(targetStr));
            targetIntent.setClass(context, MainActivity.class);
            fileIcon = R.drawable.ic_outer_html;
        }
        Intent shortcutIntent = new Intent();
        // The pre-O INSTALL_SHORTCUT broadcast reads these extras. On O and later, the pin request
        // is built from targetIntent and icon instead.
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", targetIntent);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", file.getName());
        int defaultValue = AceSettingActivity.DEFAULT_VALUE;
        Icon icon;
        // When the folder-icon preference is off (it defaults to on), the plain resource icon is
        // used and no thumbnail is loaded.
        if (PrefsUtil.getPrefs(App.appContext).getBoolean("key_show_folder_icon", true)) {
            try {
                ThumbnailManager thumbnailManager = ThumbnailManager.INSTANCE;
                FolderIconLoader folderIconLoader = new FolderIconLoader();
                Drawable drawable = thumbnailManager.loadThumbnail(file, folderIconLoader);
                // Without a thumbnail there is no overlay, and the else branch falls back to the
                // resource icon.
                if (drawable != null) {
                    Resources resources = context.getResources();
                    Drawable baseDrawable = resources.getDrawable(fileIcon);
                    // The cast requires the type icon to be a bitmap drawable. Any other drawable
                    // throws here, and the catch below falls back to the resource icon.
                    BitmapDrawable baseBitmapDrawable = (BitmapDrawable) baseDrawable;
                    Bitmap bitmap = baseBitmapDrawable.getBitmap();
                    // mutable copy of the base icon, the thumbnail is drawn onto it
                    Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    int baseHeight = copyBitmap.getHeight();
                    int baseWidth = copyBitmap.getWidth();
                    Bitmap thumbBitmap = null;
                    // Only bitmap thumbnails are overlaid. For any other drawable, thumbBitmap
                    // stays null and the copied base icon is used on its own.
                    if (drawable instanceof BitmapDrawable) {
                        thumbBitmap = Bitmap.createBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                    if (thumbBitmap != null) {
                        int thumbHeight = thumbBitmap.getHeight();
                        int thumbWidth = thumbBitmap.getWidth();
                        // scale the thumbnail to half the size of the base icon
                        float scale;
                        // The longer thumbnail side is scaled to half the base icon, keeping the
                        // aspect ratio. Example: a 192x192 base and a 400x300 thumbnail give scale
                        // 96/400 = 0.24, so the overlay is 96x72. The halving is integer division,
                        // so a base width of 97 still gives 48.
                        if (thumbWidth > thumbHeight) {
                            scale = (float) (baseWidth / 2) / thumbWidth;
                        } else {
                            scale = (float) (baseHeight / 2) / thumbHeight;
                        }
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap scaledThumb = Bitmap.createBitmap(thumbBitmap, 0, 0, thumbWidth, thumbHeight, matrix, true);
                        int scaledHeight = scaledThumb.getHeight();
                        Canvas canvas = new Canvas(copyBitmap);

                        Paint paint = null;
                        boolean showFolderIcon = PrefsUtil.getPrefs(App.appContext).getBoolean("key_show_folder_icon", true);
                        // Folder thumbnails get a color filter only when the cache holds an entry
                        // for the location whose kind is one of the two values checked. Every
                        // other thumbnail is drawn with a null paint, so no filter is applied.
                        if (showFolderIcon && file.getInfo().directory) {
                            ThumbnailEntry thumbnailEntry = thumbnailManager.cache.get(file.getLocation());
                            if (thumbnailEntry != null) {
                                if (thumbnailEntry.kind == 4 || thumbnailEntry.kind == 6) {
                                    paint = new Paint();
                                    paint.setColorFilter(ColorFilters.FOLDER_THUMBNAIL);
                                }
                            }
                        }
                        // thumbnail goes into the bottom-left corner of the icon
                        canvas.drawBitmap(scaledThumb, 0.0f, baseHeight - scaledHeight, paint);
                        // The overlay was drawn at y = baseHeight - scaledHeight (192 - 72 = 120
                        // in the example above). Its pixels now live in copyBitmap, so the scaled
                        // copy can be recycled.
                        scaledThumb.recycle();
                    }
                    // Icons wider than 96 px are scaled uniformly to width 96; for example,
                    // 192x192 becomes 96x96 with scale 0.5. The larger bitmap is recycled only
                    // after the resized one exists.
                    if (copyBitmap.getWidth() > 96) {
                        float scale = 96.0f / copyBitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap resized = Bitmap.createBitmap(copyBitmap, 0, 0, copyBitmap.getWidth(), copyBitmap.getHeight(), matrix, true);
                        copyBitmap.recycle();
                        copyBitmap = resized;
                    }
                    // The composed bitmap serves both paths: as the ICON extra for the broadcast
                    // and, from O on, wrapped in an Icon for the pin request.
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", copyBitmap);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        icon = Icon.createWithBitmap(copyBitmap);
                    } else {
                        icon = null;
                    }
                } else {
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, fileIcon));
                    icon = null;
                }
            } catch (Exception e) {
                // Any failure while composing the icon, including the drawable cast above, drops
                // back to referencing the type icon resource.
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, fileIcon);
                shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
                icon = null;
            }
        } else {
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, fileIcon);
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
            icon = null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before O, the launcher installs the shortcut from this broadcast, reading the
            // shortcut extras set above.
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(shortcutIntent);
        } else {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // Pinning needs launcher support; without it, the toast in the else branch is the only
            // result.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // Without a composed bitmap, the pinned shortcut uses the type icon resource. The
                // file location is the shortcut id, so the same location always maps to the same
                // id.
                Icon shortcutIcon = icon == null ? Icon.createWithResource(context, fileIcon) : icon;
                String shortcutId = file.getLocation();
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutId);
                builder.setShortLabel(file.getName());
                builder.setLongLabel(file.getName());
                builder.setIcon(shortcutIcon);
                builder.setIntent(targetIntent);
                ShortcutInfo shortcutInfo = builder.build();
                // Because the callback is null, the app is not told whether the user accepted the
                // pin.
                shortcutManager.requestPinShortcut(shortcutInfo, null);
            } else {
                ToastUtils.showToast(R.string.aaw, context, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Maps a URI to the intent a shortcut fires. Web URLs, and strings that PathUtils does not
     * accept as file paths, get a plain ACTION_VIEW on the URI. A URI ending in / opens the folder
     * in this app through its own view-folder action. Any other file path gets a type-specific
     * inner intent. That intent's data is then swapped for a provider content URI, and the intent
     * is wrapped, as a string extra, inside the app's open-selection intent.
     */
    public static Intent buildViewIntent(Context context, Uri uri) {
        Intent intentObj;
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            // The folder test runs on the encoded string, so the trailing slash added by the
            // callers decides it.
            if (uri.toString().endsWith("/")) {
                intentObj = new Intent("com.caldevia.file.manager.action.ACTION_VIEW_FOLDER");
                intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Restricting the package keeps the folder action inside this app rather than
                // letting other apps resolve it.
                intentObj.setDataAndType(uri, "resource/folder");
                intentObj.setPackage("com.caldevia.file.manager");
            } else {
                String uriPath = uri.toString();
                boolean filePathFlag = PathUtils.isFilePath(uriPath);
                if (filePathFlag == true) {
                    // getPath decodes the percent escapes, so subUriPath is the real file path
                    // again; for example, /sdcard/My%20Docs/a.mp4 yields /sdcard/My Docs/a.mp4.
                    String subUriPath = uri.getPath();
                    // The type tests form a first-match chain in this order: video, audio, a run
                    // of exact getType codes and category checks, archive, apk, then the generic
                    // MIME lookup. Moving a test changes which MIME type a file gets when it
                    // matches more than one test.
                    filePathFlag = FileTypeUtils.isVideo(subUriPath);
                    if (filePathFlag == true) {
                        intentObj = new Intent("android.intent.action.VIEW");
                        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentObj.putExtra("oneshot", false);
                        intentObj.putExtra("configchange", false);
                        intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "video/*");
                    } else {
                        filePathFlag = FileTypeUtils.isAudio(subUriPath);
                        if (filePathFlag == true) {
                            intentObj = new Intent("android.intent.action.VIEW");
                            intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentObj.putExtra("oneshot", false);
                            intentObj.putExtra("configchange", false);
                            // Audio paths that are already URIs are parsed as they are instead of
                            // being wrapped as files.
                            if (PathUtils.isUriPath(subUriPath)) {
                                intentObj.setDataAndType(Uri.parse(subUriPath), "audio/*");
                            } else {
                                intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "audio/*");
                            }
                        } else {
                            // Only the MIME type chosen in each branch survives the wrap below,
                            // because the data set here is replaced by the provider URI. This
                            // branch still builds its own content URI on a fixed authority, using
                            // the file path as its path.
                            if (FileTypeUtils.getType(subUriPath) == 262194) {
                                Uri htmlUri = Uri.parse(subUriPath)
                                        .buildUpon()
                                        .encodedAuthority("com.android.htmlfileprovider")
                                        .scheme("content").encodedPath(subUriPath)
                                        .build();
                                intentObj = new Intent("android.intent.action.VIEW");
                                intentObj.setDataAndType(htmlUri, "text/html");
                            } else {
                                int textType = FileTypeUtils.getType(subUriPath);
                                if (FileTypeUtils.isText(textType)) {
                                    // Text given as a URI path goes explicitly to
                                    // NoteEditorActivity; a plain text file only gets a text/plain
                                    // view intent.
                                    if (PathUtils.isUriPath(subUriPath)) {
                                        intentObj = new Intent("android.intent.action.VIEW");
                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intentObj.setType("text/plain");
                                        intentObj.setClass(context, NoteEditorActivity.class);
                                        intentObj.setData(Uri.parse(subUriPath));
                                    } else {
                                        intentObj = new Intent("android.intent.action.VIEW");
                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "text/plain");
                                    }
                                }else {
                                    filePathFlag = FileTypeUtils.isImage(subUriPath);
                                    if(filePathFlag){
                                        intentObj = new Intent("android.intent.action.VIEW");
                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "image/*");
                                    }else {
                                        int wordType = FileTypeUtils.getType(subUriPath);
                                        filePathFlag = FileTypeUtils.isWord(wordType);
                                        if(filePathFlag == true){
                                            intentObj = new Intent("android.intent.action.VIEW");
                                            intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/msword");
                                        }else {
                                            int excelType = FileTypeUtils.getType(subUriPath);
                                            filePathFlag = FileTypeUtils.isExcel(excelType);
                                            if(filePathFlag){
                                                intentObj = new Intent("android.intent.action.VIEW");
                                                intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/vnd.ms-excel");
                                            } else {
                                                int powerPointType = FileTypeUtils.getType(subUriPath);
                                                filePathFlag = FileTypeUtils.isPowerPoint(powerPointType);
                                                if(filePathFlag){
                                                    intentObj = new Intent("android.intent.action.VIEW");
                                                    intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/vnd.ms-powerpoint");
                                                }else {
                                                    int chmType = FileTypeUtils.getType(subUriPath);
                                                    if(chmType == 262208) {
                                                        intentObj = new Intent("android.intent.action.VIEW");
                                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/x-chm");
                                                    }else {
                                                        int pdfType = FileTypeUtils.getType(subUriPath);
                                                        if(pdfType == 327737){
                                                            intentObj = new Intent("android.intent.action.VIEW");
                                                            intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/pdf");
                                                        }else {
                                                            int archiveType = FileTypeUtils.getType(subUriPath);
                                                            filePathFlag = FileTypeUtils.isArchive(archiveType);
                                                            if(filePathFlag == true){
                                                                intentObj = new Intent("android.intent.action.VIEW");
                                                                intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                // Every archive kind is typed application/zip; the
                                                                // real path travels separately in the
                                                                // archive_file_name extra.
                                                                intentObj.putExtra("archive_file_name", subUriPath);
                                                                intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/zip");
                                                            } else {
                                                                filePathFlag = FileTypeUtils.isApk(subUriPath);
                                                                if(filePathFlag == true){
                                                                    intentObj = new Intent("android.intent.action.VIEW");
                                                                    int id = AceOpenFileProvider.providerId;
                                                                    // The apk branch already uses the provider content
                                                                    // URI and grants read access on it. The grant flag
                                                                    // stays on the inner intent after the re-wrap below.
                                                                    intentObj.setDataAndType(AceOpenFileProvider.getContentUri(new File(subUriPath).getAbsolutePath()), "application/vnd.android.package-archive");
                                                                    intentObj.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                }else {
                                                                    int swfType = FileTypeUtils.getType(subUriPath);
                                                                    if(swfType == 458753){
                                                                        intentObj = new Intent("android.intent.action.VIEW");
                                                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), "application/x-shockwave-flash");
                                                                    } else {
                                                                        intentObj = new Intent("android.intent.action.VIEW");
                                                                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        String subUriPathStr = FileTypeUtils.getMimeType(subUriPath);
                                                                        boolean subUriPathStrFlag = subUriPathStr.equals("*/*");
                                                                        if(subUriPathStrFlag == false){
                                                                            intentObj.setDataAndType(Uri.fromFile(new File(subUriPath)), subUriPathStr);
                                                                        } else {
                                                                            intentObj.setData(Uri.fromFile(new File(subUriPath)));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // the target is opened through the file provider, wrapped in an app chooser intent
                    String intentObjType = intentObj.getType();
                    int providerId = AceOpenFileProvider.providerId;
                    // setDataAndType keeps the branch's MIME type and flags but replaces the data
                    // with a provider content URI for the absolute path, so the inner intent never
                    // carries a file URI.
                    intentObj.setDataAndType(AceOpenFileProvider.getContentUri(new File(subUriPath).getAbsolutePath()), intentObjType);

                    Intent intentTemp = intentObj;
                    // The outer intent is the one the shortcut actually fires. Whatever receives
                    // this app action gets the path in filepath, the inner intent in itarget, and
                    // launcher_shortcut in from.
                    intentObj = new Intent("com.caldevia.file.manager.action.SELECT_OPEN");
                    intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentObj.addCategory("android.intent.category.DEFAULT");
                    intentObj.putExtra("filepath", subUriPath);
                    // toUri turns the inner intent, including its data, type, flags and extras,
                    // into one string so it fits in a string extra. The receiver must parse it
                    // back into an Intent.
                    String intentUri = intentTemp.toUri(1);
                    intentObj.putExtra("itarget", intentUri);
                    intentObj.putExtra("from", "launcher_shortcut");
                } else {
                    // Strings that PathUtils rejects as file paths are viewed exactly as given.
                    intentObj = new Intent("android.intent.action.VIEW");
                    intentObj.setData(uri);
                }
            }
        } else {
            // http and https URLs are handed to whatever handles ACTION_VIEW for them, skipping
            // the file-type chain.
            intentObj = new Intent("android.intent.action.VIEW");
            intentObj.setData(uri);
        }
        return intentObj;
    }

    /**
     * Calls onBookmarksChanged on each listener in list order, on the caller's thread. An
     * exception from any listener, or a list element that is not a listener, silently ends the
     * loop, so the listeners after it are not called for that change.
     */
    public static void notifyListeners() {
        int i = 0;
        try {
            while (i < listeners.size()) {
                ((BookmarkListener) listeners.get(i)).onBookmarksChanged();
                ++i;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the same pre-O install-shortcut intent as createShortcut but returns it instead of
     * sending it, so the caller must broadcast it. It always uses the plain type icon and has no
     * app-location branch.
     */
    public static Intent buildShortcutIntent(Context context, FileItem file) {
        int fileIcon = IconResolver.resolveIcon(file);
        String targetLocation = file.getLocation();
        if (file.getInfo().directory && !targetLocation.endsWith("/")) {
            targetLocation = targetLocation.concat("/");
        }
        String uriStr = Uri.encode(targetLocation, "/");
        Uri parse = Uri.parse(uriStr);
        Intent viewIntent = BookmarkManager.buildViewIntent(context, parse);
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.shortcut.INTENT", viewIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", file.getName());
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, fileIcon));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        return intent;
    }

    /**
     * Appends the bookmarks found in filePath to the given list without clearing it, so calling
     * twice doubles the entries. A missing or unreadable directory adds nothing, and
     * subdirectories are skipped. A file that fails to deserialize is logged and skipped, and each
     * loaded bookmark is marked deleteAble.
     */
    public static void loadBookmarks(String filePath, AbstractList bookmarks) {
        File bookmarksDir = new File(filePath);
        File[] bookmarkFiles = bookmarksDir.listFiles();
        if (bookmarkFiles != null) {
            Arrays.sort(bookmarkFiles, sortComparator);
            int length = bookmarkFiles.length;
            for (int i = 0; i < length; ++i) {
                File bookmarkFile = bookmarkFiles[i];
                if (bookmarkFile.isFile()) {
                    try {
                        BookmarkData bookmarkData = readBookmark(bookmarkFile);
                        bookmarkData.deleteAble = true;
                        bookmarks.add(bookmarkData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads exactly one serialized object from the file and casts it to BookmarkData; an object of
     * any other class fails the cast with ClassCastException. The finally block closes the file
     * stream even when reading fails.
     */
    public static BookmarkData readBookmark(final File bookmarkFile) throws IOException, ClassNotFoundException {
        final FileInputStream fileInputStream = new FileInputStream(bookmarkFile);
        try {
            final ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            final Object object = objectInputStream.readObject();
            // Closing the object stream also closes the file stream, so on success the close in
            // finally is a second close with no effect.
            objectInputStream.close();
            return (BookmarkData)object;
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Overwrites the file with one serialized BookmarkData. Listeners are notified only after both
     * streams close, and a write failure throws before notifyListeners runs.
     */
    public static void writeBookmark(final BookmarkData bookmarkData, final File file) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(bookmarkData);
            objectOutputStream.flush();
            objectOutputStream.close();
        } finally {
            fileOutputStream.close();
        }
        notifyListeners();
    }
}
