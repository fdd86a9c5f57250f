package app.core;

import com.github.solvolix.data.entities.Book;

/** What kind of book a reader's book is: a local one is a file on the device (a path, or a file or content uri). */
public final class BookHelper {
    private BookHelper() {
    }

    public static boolean isLocal(Book book) {
        String url = book.getBookUrl();
        return url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:");
    }

    public static boolean isLocalBook(Book book) {
        return isLocal(book);
    }
}
