/*
 * Derives capability flags for a path and for the file items currently shown there. The
 * constructor first normalises the path: it unwraps a wrapped form and maps the external-storage
 * scheme to /sdcard. It then classifies the path through PathUtils, both by a numeric type and by
 * predicate checks. Finally it walks every item, and each item can only turn the can* permissions
 * off, never back on, so the result matches the most restrictive item. All state is public and set
 * once in the constructor.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.List;

public final class PathInfo {
    /**
     * The list passed in, stored as the same reference; itemCount records its size at
     * construction.
     */
    public final List items;
    /**
     * Numeric category from PathUtils.getPathType, computed on the unwrapped path. Most of the is*
     * type flags below are derived from it.
     */
    public int type = 0;
    public boolean isRemovable = false;
    public boolean isRoot = false;
    public boolean isLocal = false;
    public boolean isDevice = false;
    public boolean isArchive = false;
    public boolean isUsb = false;
    public boolean isNetwork = false;
    public boolean isFtp = false;
    public boolean isSftp = false;
    public boolean isCloud = false;
    public boolean isDropbox = false;
    public boolean isGoogleDrive = false;
    public boolean isHiddenPath = false;
    public boolean isOneDrive = false;
    public boolean isRestricted = false;
    public boolean isBox = false;
    public boolean isFavorite = false;
    public boolean isUri = false;
    public boolean isAppFolder = false;
    public boolean isVirtual = false;
    public boolean isRecent = false;
    public boolean isHomePage = false;
    public boolean isFinder = false;
    public boolean isPublic = false;
    public boolean isPrivate = false;
    public boolean isReadOnly = false;
    public int itemCount = 0;
    /**
     * The can* flags start true and only the item loop clears them, so they all stay true with a
     * null or empty list.
     */
    public boolean canCopy = true;
    public boolean canRename = true;
    public boolean canPaste = true;
    public boolean canShare = true;
    public boolean canZip = true;
    public boolean canExtract = true;
    public boolean isNonWritable = false;
    public boolean hasWriteAccess = false;
    public boolean hasFolderItem = false;
    public boolean hasMediaFlag = false;
    public boolean isEditable = false;
    public boolean isPinned = false;

    public PathInfo(String path, List currentFileList) {
        this.items = currentFileList;
        String path1 = path;
        // Type and predicate checks use the unwrapped path1, while the hidden and favorite checks
        // use the original path as given.
        if (PathUtils.isWrappedPath(path)) {
            this.isUri = true;
            path1 = PathUtils.unwrapPath(path);
        }
        if ("externalstorage://".equalsIgnoreCase(path1)) {
            path1 = "/sdcard";
        }
        int pathType = PathUtils.getPathType(path1);
        this.type = pathType;
        boolean removable = false;
        this.isRoot = pathType == 0;
        PathUtils.isSpecialPath(path);
        this.isDevice = this.type == 3;
        if (this.isRoot) {
            TextUtils.equals(path, ClipboardLabel.getText());
        }
        this.isHiddenPath = StorageUtils.isHiddenPath(path);
        int i = this.type;
        // Type 27 sets both isArchive and isUsb, and type 26 sets both isNetwork and isFtp. Types
        // 12 and 14 set only the broader flag.
        this.isArchive = i == 12 || i == 27;
        this.isUsb = i == 27;
        this.isNetwork = i == 14 || i == 26;
        this.isFtp = i == 26;
        this.isSftp = i == 16;
        this.isDropbox = i == 24;
        this.isGoogleDrive = i == 17;
        this.isOneDrive = i == 25 || i == 13;
        // The path is restricted if its type is 31 or if PathUtils reports it as a restricted or
        // system path.
        this.isRestricted = i == 31 || PathUtils.isRestrictedPath(path1) || PathUtils.isSystemPath(path1);
        this.isBox = this.type == 33;
        this.isFavorite = PathUtils.isFavoritePath(path);
        // Local needs PathUtils to accept the path as local, and the type must be neither device
        // nor box. Removability is then checked only for local or device paths.
        boolean local = (this.isDevice || this.isBox || !PathUtils.isLocalPath(path1)) ? false : true;
        this.isLocal = local;
        if ((local || this.isDevice) && PathUtils.isRemovablePath(path1)) {
            removable = true;
        }
        this.isRemovable = removable;
        this.isAppFolder = path1 == null ? false : path1.equals("appfolder://");
        // The app folder is excluded from isVirtual, so isAppFolder and isVirtual are never both
        // true.
        this.isVirtual = PathUtils.isVirtualPath(path1) && (path1 == null || !path1.equals("appfolder://"));
        this.isRecent = PathUtils.isRecentPath(path1);
        this.isHomePage = path1 == null ? false : path1.startsWith("#home_page#");
        this.isFinder = path1 == null ? false : path1.startsWith("finder://");
        this.isCloud = PathUtils.isCloudPath(path1);
        boolean publicPath = PathUtils.isPublicPath(path1);
        this.isPublic = publicPath;
        // isPrivate is checked only when the path is not public, so the two flags are never both
        // true.
        this.isPrivate = !publicPath && PathUtils.isPrivatePath(path1);
        if (currentFileList == null) {
            this.itemCount = 0;
        } else {
            this.itemCount = currentFileList.size();
        }
        if (currentFileList != null) {
            for (FileItem fileItem : (List<FileItem>) currentFileList) {
                // Only a Boolean.TRUE extra counts; an absent or false extra gives false. isPinned
                // and isReadOnly are reassigned for every item, so they end up reflecting the last
                // item.
                boolean pinned = Boolean.TRUE == fileItem.getExtra("path_pin");
                this.isPinned = pinned;
                // A directory clears copy, paste, share, zip and extract. On a removable path it
                // also clears rename and sets hasWriteAccess; on any other path it sets
                // isNonWritable instead.
                if (fileItem.getAttributes().isDirectory) {
                    if (this.isRemovable) {
                        this.canRename = false;
                        this.hasWriteAccess = true;
                    } else {
                        this.isNonWritable = true;
                    }
                    this.canCopy = false;
                    this.canPaste = false;
                    this.canShare = false;
                    this.canZip = false;
                    this.canExtract = false;
                    this.isReadOnly = Boolean.TRUE == fileItem.getExtra("read_only_local_dir");
                } else {
                    // Every non-directory item clears rename, whatever its category.
                    this.canRename = false;
                    this.isReadOnly = Boolean.TRUE == fileItem.getExtra("read_only_local_dir");
                    // An SmbDirectoryItem whose application flags have FLAG_SYSTEM set but not
                    // FLAG_UPDATED_SYSTEM_APP marks the whole set editable. Once isEditable is
                    // true, later items skip this check.
                    if (!this.isEditable && (fileItem instanceof SmbDirectoryItem)) {
                        int flags = ((SmbDirectoryItem) fileItem).getApplicationInfo().flags;
                        if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && (flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            this.isEditable = true;
                        }
                    }
                    // Category tests run in order and the first match wins. Archive items keep
                    // paste allowed, audio items keep zip, video items keep share, and category
                    // 589840 keeps extract while setting hasMediaFlag. Document, folder and any
                    // other category clear all four of paste, share, zip and extract.
                    int category = FileTypeUtils.getCategory(fileItem);
                    if (FileTypeUtils.isArchiveCategory(category)) {
                        this.canShare = false;
                        this.canZip = false;
                        this.canExtract = false;
                    } else if (FileTypeUtils.isDocumentCategory(category)) {
                        this.canPaste = false;
                        this.canShare = false;
                        this.canZip = false;
                        this.canExtract = false;
                    } else if (FileTypeUtils.isFolderCategory(category)) {
                        this.hasFolderItem = true;
                        this.canPaste = false;
                        this.canShare = false;
                        this.canZip = false;
                        this.canExtract = false;
                    } else if (FileTypeUtils.isAudioCategory(category)) {
                        this.canPaste = false;
                        this.canShare = false;
                        this.canExtract = false;
                    } else if (FileTypeUtils.isVideoCategory(category)) {
                        this.canPaste = false;
                        this.canZip = false;
                        this.canExtract = false;
                    } else if (category == 589840) {
                        this.hasMediaFlag = true;
                        this.canPaste = false;
                        this.canZip = false;
                        this.canShare = false;
                    } else {
                        this.canPaste = false;
                        this.canShare = false;
                        this.canZip = false;
                        this.canExtract = false;
                    }
                }
            }
        }
    }
}
