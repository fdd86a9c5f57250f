package com.github.lorvono.trash;

/**
 * The kinds of trash the cleaner scans for. BaseTrashCleanFragment keeps one bit per type
 * (1 << ordinal()) for the types a group still waits on, so there are fewer than 32.
 */
public enum TrashType {
    IMAGE_FILE,
    VIDEO_FILE,
    APP_TRASH_FILE,
    APP_TRASH_REGULAR_FILE,
    AD_TRASH_FILE,
    UNINSTALLED_APP,
    TEMP_FILE,
    LOG_FILE,
    EMPTY_FOLDER,
    APK_FILE,
    DOWNLOAD_FILE,
    LARGE_FILE,
    THUMBNAIL,
    RECYCLE_BIN,
    SPECIAL_CLEAN
}
