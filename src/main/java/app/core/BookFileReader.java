package app.core;

import android.content.Context;
import android.net.Uri;

import com.github.solvolix.data.entities.Book;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/** Opens a local book's file and says where its cover image is kept. */
public final class BookFileReader {
    /** Chapter title patterns; a UMD book keeps its titles in the file, so it needs none. */
    public static final Pattern[] patterns = new Pattern[0];

    private BookFileReader() {
    }

    /** A content Uri is opened through the resolver, anything else as a file path. */
    public static InputStream openStream(Book book) throws IOException {
        String url = book.getBookUrl();
        if (url.startsWith("content://")) {
            InputStream in = AppUtils2.app.getContentResolver().openInputStream(Uri.parse(url));
            if (in == null) {
                throw new IOException("Cannot open " + url);
            }
            return in;
        }
        return new FileInputStream(url.startsWith("file:") ? Uri.parse(url).getPath() : url);
    }

    /** covers/<md5 of the book's url>.jpg in the app's external files folder (its files folder without one). */
    public static String resolveCoverPath(Book book) {
        Context context = AppUtils2.app;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(new File(base, "covers"), md5(book.getBookUrl()) + ".jpg").getPath();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
