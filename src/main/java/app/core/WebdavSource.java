package app.core;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.SardineFactory;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file source of webdav:// (http) and webdavs:// (https) servers and of Nextcloud accounts (Sardine): one client per
 * server, kept in MediaLookup.clients, lists folders (PROPFIND), reads (GET) and writes (PUT, from
 * a cache file once the stream closes).
 */
public final class WebdavSource extends MediaSource {

    public WebdavSource(int kind) {
        super(kind);
    }

    /** The client of url's server, logged in with the address's user and password. */
    private static Sardine client(String url) {
        String key = PathUtils.getServerUrl(url);
        synchronized (MediaLookup.clients) {
            List kept = (List) MediaLookup.clients.get(key);
            if (kept == null) {
                String user = PathUtils.getUser(url);
                Sardine sardine = user == null ? SardineFactory.begin() : SardineFactory.begin(user, String.valueOf(PathUtils.getPassword(url)));
                kept = new ArrayList(Collections.singletonList(sardine));
                MediaLookup.clients.put(key, kept);
            }
            return (Sardine) kept.get(0);
        }
    }

    /** The http(s) address of a webdav path, its path encoded. */
    static String httpUrl(String url) throws IOException {
        String port = PathUtils.getPort(url);
        if ("nextcloud://".equals(PathUtils.getScheme(url))) {
            // A Nextcloud account's files are its server's WebDAV folder, over https (its host may be a setting: ApiHosts).
            return ApiHosts.resolve(httpUrl(AppUtils3.buildWebdavUrlWithScheme("nextcloud", PathUtils.getUser(url), String.valueOf(PathUtils.getPassword(url)),
                    PathUtils.getRemotePath(url), PathUtils.getHost(url) + (port == null ? "" : ":" + port), true)));
        }
        try {
            return new URI(PathUtils.isWebdavPath(url) && url.regionMatches(true, 0, "webdavs", 0, 7) ? "https" : "http", null,
                    PathUtils.getHost(url), port == null ? -1 : Integer.parseInt(port), PathUtils.getRemotePath(url), null, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void open(String path, TypeValueMap extras) throws FileProviderException {
        try {
            if (!client(path).exists(httpUrl(path))) {
                throw new FileProviderException("Not found: " + path);
            }
        } catch (IOException e) {
            throw new FileProviderException(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public List list(String path, Object filter) {
        return listChildren(FileSystem.fromPath(PathUtils.appendSlash(path)), null, this.extras);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        String url = PathUtils.appendSlash(dir.getPath());
        try {
            String self = PathUtils.appendSlash(URI.create(httpUrl(url)).getPath());
            List result = new ArrayList();
            for (DavResource resource : client(url).list(httpUrl(url), 1)) {
                if (PathUtils.appendSlash(resource.getPath()).equals(self)) {
                    continue;
                }
                FileEntry entry = new FileEntry(url + resource.getName() + (resource.isDirectory() ? "/" : ""),
                        resource.getContentLength() == null ? -1L : resource.getContentLength(),
                        resource.getModified() == null ? 0L : resource.getModified().getTime());
                entry.type = resource.isDirectory() ? FileAttributes.FOLDER : FileAttributes.FILE;
                if (filter == null || filter.accept(entry)) {
                    result.add(entry);
                }
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long length(String path) {
        try {
            List<DavResource> found = client(path).list(httpUrl(path), 0);
            return found.isEmpty() || found.get(0).getContentLength() == null ? -1L : found.get(0).getContentLength();
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        return client(path).get(httpUrl(path), offset > 0 ? Collections.singletonMap("Range", "bytes=" + offset + "-") : Collections.emptyMap());
    }

    @Override
    public OutputStream openOutputStream(String path, long size) throws IOException {
        final File cache = File.createTempFile("webdav", ".part");
        final String target = httpUrl(path);
        return new FilterOutputStream(new FileOutputStream(cache)) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                super.close();
                try {
                    client(path).put(target, cache, null);
                } finally {
                    cache.delete();
                }
            }
        };
    }

    @Override
    public void delete(String path) throws IOException {
        client(path).delete(httpUrl(path));
    }

    @Override
    public void rename(String path, String newName) throws IOException {
        client(path).move(httpUrl(path), httpUrl(PathUtils.getParent(path) + newName), false);
    }
}
