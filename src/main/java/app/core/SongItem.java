package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.Locale;

// 一首歌: 路径, 以及第一次 load() 时从文件读出的标题, 歌手, 专辑和时长
public final class SongItem {

    public final String path;

    public String title;

    public String artist;

    // artist and album as one line ("artist - album")
    public String artistInfo;

    public long durationMs;

    private volatile boolean loaded;

    public SongItem(String path) {
        this.path = path;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Reads the tags; a file that cannot be read keeps its path-derived title
    public void load() {
        if (loaded) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            artistInfo = TextUtils.isEmpty(album) ? artist : (artist == null ? album : artist + " - " + album);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            // unreadable tags: the row shows the file name
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        loaded = true;
    }

    // The cover embedded in the file, or null
    public Bitmap loadCover(Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // m:ss, or h:mm:ss for an hour or more
    public String getDurationText() {
        long seconds = durationMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SongItem && TextUtils.equals(path, ((SongItem) other).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
