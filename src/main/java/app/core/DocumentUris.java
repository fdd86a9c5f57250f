/*
 * Builds storage-access tree document URIs for paths under a volume's Android directory, using a
 * lazily computed authority and volume name.
 */
package app.core;

import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DocumentUris {

    public static final Lazy lazyTreeAuthority = LazyKt.lazy(new IndexedSupplier(15));

    public static final Lazy lazyAuthority = LazyKt.lazy(new IndexedSupplier(16));

    public static final Lazy lazyVolumeName = LazyKt.lazy(new IndexedSupplier(17));

    /**
     * The volume name plus "Android" is stripped from the front of relativePath, and a path
     * without that prefix is kept whole. The tree id is volume:<volume name>Android and the
     * document id is volume:<remainder>, both URI-encoded. A null relativePath throws
     * NullPointerException at getClass.
     */
    public static final Uri buildDocumentUri(String volume, String relativePath) {
        relativePath.getClass();
        String subDir = kotlin.text.StringsKt.removePrefix(relativePath, getVolumeName() + "Android");
        String treeId = volume + ":" + getVolumeName() + "Android";
        String path = StringHelpers.concat(volume, ":", subDir);
        String authority = (String) lazyAuthority.getValue();
        String encodedPath = Uri.encode(treeId);
        String encodedId = Uri.encode(path);
        StringBuilder s = StringJoinUtils.builderOf("content://", authority, "/tree/", encodedPath, "/document/");
        s.append(encodedId);
        return Uri.parse(s.toString());
    }

    public static String getVolumeName() {
        return (String) lazyVolumeName.getValue();
    }
}
