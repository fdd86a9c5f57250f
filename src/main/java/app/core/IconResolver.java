package app.core;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

// 文件图标: 按文件夹/扩展名给出图标资源 (安装包, 网页, 音频, 图片, 视频), 未知类型用通用图标
public final class IconResolver {

    // whether the grid hides names under the icons
    public static boolean hideFileNames;

    private static final HashMap<String, Integer> byExtension = new HashMap<>();

    private IconResolver() {
    }

    public static synchronized void prepare() {
        if (!byExtension.isEmpty()) {
            return;
        }
        put(R.drawable.ic_outer_apks, "apk", "apks");
        put(R.drawable.ic_outer_xapk, "xapk");
        put(R.drawable.ic_outer_apkm, "apkm");
        put(R.drawable.ic_outer_sapk, "sapk");
        put(R.drawable.ic_outer_html, "html", "htm", "xhtml", "mht");
        put(R.drawable.ic_outer_audio, "mp3", "wav", "ogg", "flac", "aac", "m4a", "wma", "amr", "opus", "mid");
        put(R.drawable.ic_outer_image, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
        put(R.drawable.ic_outer_video, "mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv", "ts", "m4v");
    }

    private static void put(int icon, String... extensions) {
        for (String extension : extensions) {
            byExtension.put(extension, icon);
        }
    }

    // Prepares the icon table, then runs the task that waited for it (the main screen's start)
    public static void load(Runnable task) {
        prepare();
        task.run();
    }

    private static String pathOf(Object file) {
        if (file instanceof DataBuffer) {
            return ((DataBuffer) file).getPath();
        }
        if (file instanceof FileItem) {
            return ((FileItem) file).getPath();
        }
        return file == null ? null : file.toString();
    }

    private static boolean isFolder(Object file, String path) {
        if (file instanceof DataBuffer) {
            return ((DataBuffer) file).isDirectory();
        }
        return path != null && (path.endsWith("/") || new File(path).isDirectory());
    }

    private static Integer typeIcon(String path) {
        prepare();
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : byExtension.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static int resolveIcon(Object file) {
        String path = pathOf(file);
        if (isFolder(file, path)) {
            return CommonAppUtils.isDarkTheme() ? R.drawable.ic_outer_folder_night : R.drawable.ic_outer_folder;
        }
        Integer icon = typeIcon(path);
        return icon != null ? icon : R.drawable.ic_outer_image_unknown;
    }

    public static int resolve(Object file) {
        return resolveIcon(file);
    }

    // true when the file has an icon of its own type
    public static boolean hasIcon(Object file) {
        String path = pathOf(file);
        return isFolder(file, path) || typeIcon(path) != null;
    }

    public static Drawable getIcon(Object file) {
        return AppCompatResources.getDrawable(App.context, resolveIcon(file));
    }
}
