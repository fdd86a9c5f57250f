package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * The file source of ftp:// and ftps:// servers (commons-net): logs in with the address's user and
 * password (anonymous without), keeps idle logged-in clients in FtpClientPool, lists folders and
 * streams files both ways. A transfer runs on a client of its own, closed with the stream.
 */
public final class FtpSource extends MediaSource {

    public FtpSource(int kind) {
        super(kind);
    }

    /** A logged-in client for url's server: an idle one from the pool, else a new connection. */
    public FTPClient connect(String url) throws IOException {
        String key = PathUtils.getServerUrl(url);
        synchronized (FtpClientPool.connections) {
            ArrayList idle = (ArrayList) FtpClientPool.connections.get(key);
            while (idle != null && !idle.isEmpty()) {
                FTPClient client = ((FtpConnection) idle.remove(idle.size() - 1)).client;
                try {
                    if (client.isConnected() && client.sendNoOp()) {
                        return client;
                    }
                } catch (IOException ignored) {
                }
                if (client instanceof FtpsConnection) {
                    ((FtpsConnection) client).closed = true;
                }
                try {
                    client.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
        FTPClient client = PathUtils.isFtpsPath(url) ? new FtpsConnection(false) : new PooledFtpClient();
        if (client instanceof FtpsConnection) {
            ((FtpsConnection) client).host = key;
            ((FtpsConnection) client).session = new FtpConnection(client);
        }
        TypeValueMap settings = this.extras;
        boolean own = settings != null && key != null && key.equals(settings.get("server"));
        client.setControlEncoding(own && settings.get("encode") != null ? String.valueOf(settings.get("encode")) : AppSettings.getServerEncoding(url));
        client.setConnectTimeout(15000);
        String port = PathUtils.getPort(url);
        client.connect(PathUtils.getHost(url), port == null ? 21 : Integer.parseInt(port));
        String user = PathUtils.getUser(url);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())
                || !client.login(user == null ? "anonymous" : user, user == null ? "" : String.valueOf(PathUtils.getPassword(url)))) {
            if (client instanceof FtpsConnection) {
                ((FtpsConnection) client).closed = true;
            }
            client.disconnect();
            throw new IOException("FTP login failed: " + client.getReplyString());
        }
        if (client instanceof FtpsConnection) {
            ((FtpsConnection) client).execPBSZ(0);
            ((FtpsConnection) client).execPROT("P");
        }
        client.setFileType(FTP.BINARY_FILE_TYPE);
        if (own ? !Boolean.FALSE.equals(settings.get("mode")) : AppSettings.isPassiveMode(url)) {
            client.enterLocalPassiveMode();
        }
        return client;
    }

    /** Gives a client back to the pool once its command is done. */
    public static void release(String url, FTPClient client) {
        FtpClientPool.release(PathUtils.getServerUrl(url), new FtpConnection(client));
    }

    private static String remote(String url) {
        String path = PathUtils.getRemotePath(url);
        return path == null || path.isEmpty() ? "/" : path;
    }

    @Override
    public void open(String path, TypeValueMap extras) throws FileProviderException {
        try {
            FTPClient client = connect(path);
            boolean found = client.changeWorkingDirectory(remote(path));
            release(path, client);
            if (!found) {
                throw new FileProviderException("Not found: " + remote(path));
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
            FTPClient client = connect(url);
            FTPFile[] files = client.listFiles(remote(url));
            release(url, client);
            List result = new ArrayList();
            for (FTPFile file : files) {
                if (file == null || file.getName().equals(".") || file.getName().equals("..")) {
                    continue;
                }
                FileEntry entry = new FileEntry(url + file.getName() + (file.isDirectory() ? "/" : ""), file.getSize(),
                        file.getTimestamp() == null ? 0L : file.getTimestamp().getTimeInMillis());
                entry.type = file.isDirectory() ? FileAttributes.FOLDER : FileAttributes.FILE;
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
            FTPClient client = connect(path);
            FTPFile[] files = client.listFiles(remote(path));
            release(path, client);
            return files.length == 1 && files[0] != null && files[0].isFile() ? files[0].getSize() : -1L;
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        final FTPClient client = connect(path);
        client.setRestartOffset(offset);
        InputStream in = client.retrieveFileStream(remote(path));
        if (in == null) {
            release(path, client);
            throw new IOException("Cannot read " + remote(path) + ": " + client.getReplyString());
        }
        return new FilterInputStream(in) {
            @Override
            public void close() throws IOException {
                super.close();
                if (client.completePendingCommand()) {
                    release(path, client);
                } else {
                    if (client instanceof FtpsConnection) {
                        ((FtpsConnection) client).closed = true;
                    }
                    client.disconnect();
                }
            }
        };
    }

    @Override
    public OutputStream openOutputStream(String path, long size) throws IOException {
        FTPClient client = connect(path);
        OutputStream out = client.storeFileStream(remote(path));
        if (out == null) {
            release(path, client);
            throw new IOException("Cannot write " + remote(path) + ": " + client.getReplyString());
        }
        return new ConnectionOutputStream(out, client, 1);
    }

    @Override
    public void delete(String path) throws IOException {
        FTPClient client = connect(path);
        boolean done = deleteTree(client, remote(path).replaceAll("/$", ""));
        String reply = client.getReplyString();
        release(path, client);
        if (!done) {
            throw new IOException("Cannot delete " + remote(path) + ": " + reply);
        }
    }

    /** Deletes the file remote, else the folder remote with its contents. */
    private static boolean deleteTree(FTPClient client, String remote) throws IOException {
        if (client.deleteFile(remote)) {
            return true;
        }
        for (FTPFile file : client.listFiles(remote)) {
            if (file != null && !file.getName().equals(".") && !file.getName().equals("..")
                    && !deleteTree(client, remote + "/" + file.getName())) {
                return false;
            }
        }
        return client.removeDirectory(remote);
    }

    @Override
    public void rename(String path, String newName) throws IOException {
        FTPClient client = connect(path);
        String from = remote(path).replaceAll("/$", "");
        boolean done = client.rename(from, from.substring(0, from.lastIndexOf('/') + 1) + newName);
        String reply = client.getReplyString();
        release(path, client);
        if (!done) {
            throw new IOException("Cannot rename " + from + ": " + reply);
        }
    }
}
