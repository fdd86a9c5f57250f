/*
 * Collects per-book state from the app database: the enabled replacement rules scoped to a book's
 * title and to its content, and the file names in the book's cache folder. The constructor loads
 * the rules first, then looks the book up by name and author. When no book matches, cachedChapters
 * stays empty. loadReplaceRules may run again later to reread both lists.
 */
package app.core;

import com.github.solvolix.data.AppDatabaseKt;
import com.github.solvolix.data.entities.Book;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BookCacheState {
    public static final HashMap BOOK_CACHE_MAP = new HashMap();
    public final String bookName;
    public final String author;
    /**
     * These are copy-on-write lists, so a thread iterating them works on a snapshot while
     * loadReplaceRules refills them.
     */
    public final CopyOnWriteArrayList replaceRulesByTitle;
    public final CopyOnWriteArrayList replaceRulesByContent;
    public final HashSet cachedChapters;

    public BookCacheState(String bookName, String author) {
        this.bookName = bookName;
        this.author = author;
        this.replaceRulesByTitle = new CopyOnWriteArrayList();
        this.replaceRulesByContent = new CopyOnWriteArrayList();
        this.cachedChapters = new HashSet();
        loadReplaceRules();
        Book book = AppDatabaseKt.getAppDb().getBookDao().getBookByOrigin(bookName, author);
        if (book == null) {
            return;
        }
        cachedChapters.clear();

        File cacheDir = AppStorage.cacheRoot;
        HashSet cacheContent = new HashSet();
        // Local books whose origin name ends in .txt, in any letter case, skip the folder listing
        // and leave the chapter set empty.
        if (BookHelper.isLocal(book) && StringsKt.endsWith(book.getOriginName(), ".txt", true)) {
            // Do nothing for local txt books
        } else {
            File root = AppStorage.cacheRoot;
            // The folder listed is book_cache, then the book's folder name, under the cache root.
            root = AppFileHelper.ensureDir(root, "book_cache", book.getFolderName());
            String[] files = root.list();
            // File.list gives null when the path is not a directory or cannot be read, and the set
            // then stays empty.
            if (files != null) {
                CollectionsKt.addAll(cacheContent, files);
            }
        }

        ArrayList<Object> cmp = new ArrayList();
        for (Object f : cacheContent) {
            if (StringsKt.endsWith((String) f, "", false)) {
                cmp.add(f);
            }
        }
        cachedChapters.addAll(cmp);
    }

    /**
     * Each list is cleared and refilled from the rule DAO, title scope first and content scope
     * second.
     */
    public final void loadReplaceRules() {
        replaceRulesByTitle.clear();
        replaceRulesByTitle.addAll(AppDatabaseKt.getAppDb().getReplaceRuleDao().findEnabledByTitleScope(bookName, author));

        replaceRulesByContent.clear();
        replaceRulesByContent.addAll(AppDatabaseKt.getAppDb().getReplaceRuleDao().findEnabledByContentScope(bookName, author));
    }
}
