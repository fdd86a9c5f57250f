package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/**
 * The file source of smb:// shares (jcifs-ng): logs in with the address's domain, user and
 * password ("~ANONYMOUS" or none: an anonymous login), lists a server's shares and a share's
 * folders, and streams files both ways.
 */
public final class SmbSource extends MediaSource {

    public SmbSource(int kind) {
        super(kind);
    }

    /** The file at url, its credentials taken out of the address into the login. */
    static SmbFile file(String url) throws IOException {
        String user = PathUtils.getUser(url);
        CIFSContext base = SingletonContext.getInstance();
        CIFSContext context = user == null || user.isEmpty() || user.equals("~ANONYMOUS") ? base.withAnonymousCredentials()
                : base.withCredentials(new NtlmPasswordAuthenticator(PathUtils.getDomain(url), user, PathUtils.getPassword(url)));
        String port = PathUtils.getPort(url);
        return new SmbFile("smb://" + PathUtils.getHost(url) + (port == null ? "" : ":" + port) + PathUtils.getPathPart(url), context);
    }

    @Override
    public void open(String path, TypeValueMap extras) throws FileProviderException {
        try {
            if (!file(PathUtils.appendSlash(path)).exists()) {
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
            List result = new ArrayList();
            for (SmbFile child : file(url).listFiles()) {
                // Folders and shares come with their slash.
                String name = child.getName();
                FileEntry entry = new FileEntry(url + name, name.endsWith("/") ? 0L : child.length(), child.lastModified());
                entry.type = name.endsWith("/") ? FileAttributes.FOLDER : FileAttributes.FILE;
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
            SmbFile file = file(path);
            return file.isFile() ? file.length() : -1L;
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        InputStream in = file(path).getInputStream();
        for (long skipped = 0; skipped < offset; ) {
            long n = in.skip(offset - skipped);
            if (n <= 0) {
                break;
            }
            skipped += n;
        }
        return in;
    }

    @Override
    public OutputStream openOutputStream(String path, long size) throws IOException {
        return file(path).getOutputStream();
    }

    @Override
    public void delete(String path) throws IOException {
        file(path).delete();
    }

    @Override
    public void rename(String path, String newName) throws IOException {
        file(path).renameTo(file(PathUtils.getParent(path) + newName));
    }
}
