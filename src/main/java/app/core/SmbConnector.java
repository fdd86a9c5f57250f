package app.core;

import com.jcraft.jsch.ChannelSftp;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SFTP file source (sftp://, jsch): opens sessions (kept per host, user and port for reuse),
 * lists folders and streams files both ways.
 */
public final class SmbConnector extends MediaSource {
    private static final Map<String, SmbSession> SESSIONS = new ConcurrentHashMap<>();

    public SmbConnector(int kind) {
        super(kind);
    }

    private static String key(String host, String user, String port) {
        return user + "@" + host + ":" + port;
    }

    public SmbSession openSession(String host, String password, String user, String port) throws Exception {
        SmbSession cached = SESSIONS.get(key(host, user, port));
        if (cached != null && cached.isConnected()) {
            return cached;
        }
        return SmbSession.connect(host, password, user, Integer.parseInt(port));
    }

    public static void cacheSession(String host, String user, String port, SmbSession session) {
        SESSIONS.put(key(host, user, port), session);
    }

    public static void closeSession(SmbSession session) {
        if (session != null) {
            session.close();
        }
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        String url = dir.getPath();
        String port = PathUtils.getPort(url);
        List result = new ArrayList();
        try {
            SmbSession session = openSession(PathUtils.getHost(url), PathUtils.getPassword(url), PathUtils.getUser(url), port == null ? "22" : port);
            cacheSession(PathUtils.getHost(url), PathUtils.getUser(url), port == null ? "22" : port, session);
            String remotePath = PathUtils.getRemotePath(url);
            String base = url.endsWith("/") ? url : url + "/";
            Vector<ChannelSftp.LsEntry> entries = session.client.channel.ls(remotePath == null || remotePath.isEmpty() ? "." : remotePath);
            for (ChannelSftp.LsEntry entry : entries) {
                String name = entry.getFilename();
                if (name.equals(".") || name.equals("..")) {
                    continue;
                }
                FileEntry item = new FileEntry(base + name + (entry.getAttrs().isDir() ? "/" : ""), entry.getAttrs().getSize(), entry.getAttrs().getMTime() * 1000L);
                if (entry.getAttrs().isDir()) {
                    item.type = FileAttributes.FOLDER;
                }
                if (filter == null || filter.accept(item)) {
                    result.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /** The open session of url's server, made and kept on first use. */
    private ChannelSftp channel(String url) throws IOException {
        String port = PathUtils.getPort(url) == null ? "22" : PathUtils.getPort(url);
        try {
            SmbSession session = openSession(PathUtils.getHost(url), PathUtils.getPassword(url), PathUtils.getUser(url), port);
            cacheSession(PathUtils.getHost(url), PathUtils.getUser(url), port, session);
            return session.client.channel;
        } catch (Exception e) {
            throw new IOException("SFTP login failed: " + e.getMessage(), e);
        }
    }

    private static String remote(String url) {
        String path = PathUtils.getRemotePath(url);
        return path == null || path.isEmpty() ? "/" : path;
    }

    @Override
    public void open(String path, TypeValueMap extras) throws FileProviderException {
        try {
            channel(path).stat(remote(path));
        } catch (Exception e) {
            throw new FileProviderException(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public List list(String path, Object filter) {
        return listChildren(FileSystem.fromPath(PathUtils.appendSlash(path)), null, this.extras);
    }

    @Override
    public long length(String path) {
        try {
            return channel(path).stat(remote(path)).getSize();
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    public InputStream openStream(long offset, String path) throws IOException {
        try {
            return channel(path).get(remote(path), null, offset);
        } catch (com.jcraft.jsch.SftpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public OutputStream openOutputStream(String path, long size) throws IOException {
        try {
            return channel(path).put(remote(path), ChannelSftp.OVERWRITE);
        } catch (com.jcraft.jsch.SftpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void delete(String path) throws IOException {
        try {
            deleteTree(channel(path), remote(path).replaceAll("/$", ""));
        } catch (com.jcraft.jsch.SftpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Deletes the file (or link) remote, or the folder remote with its contents. */
    private static void deleteTree(ChannelSftp channel, String remote) throws com.jcraft.jsch.SftpException {
        if (!channel.lstat(remote).isDir()) {
            channel.rm(remote);
            return;
        }
        for (ChannelSftp.LsEntry entry : channel.ls(remote)) {
            if (!entry.getFilename().equals(".") && !entry.getFilename().equals("..")) {
                deleteTree(channel, remote + "/" + entry.getFilename());
            }
        }
        channel.rmdir(remote);
    }

    @Override
    public void rename(String path, String newName) throws IOException {
        String from = remote(path).replaceAll("/$", "");
        try {
            channel(path).rename(from, from.substring(0, from.lastIndexOf('/') + 1) + newName);
        } catch (com.jcraft.jsch.SftpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
