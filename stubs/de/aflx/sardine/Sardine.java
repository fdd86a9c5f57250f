// Stand-in for the Sardine WebDAV client (de.aflx.sardine, Android port, not served; the served
// com.github.lookfirst:sardine needs Apache HttpClient 4.5, which Android's own org.apache.http
// classes shadow): a small working client over OkHttp, with the members the app calls.
package de.aflx.sardine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface Sardine {
    /** The resources at url (PROPFIND): itself first, then, with depth 1, its members. */
    List<DavResource> list(String url, int depth) throws IOException;

    /** The resource's bytes (GET), with the given request headers (a Range ...). */
    InputStream get(String url, Map<String, String> headers) throws IOException;

    /** Writes the file's bytes as the resource (PUT). */
    void put(String url, File file, String contentType) throws IOException;

    boolean exists(String url) throws IOException;

    /** Removes the resource, a collection with its members (DELETE). */
    void delete(String url) throws IOException;

    /** Moves the resource to destinationUrl (MOVE), replacing one there only with overwrite. */
    void move(String sourceUrl, String destinationUrl, boolean overwrite) throws IOException;

    /** Closes the client's connections. */
    void destroy() throws IOException;
}
