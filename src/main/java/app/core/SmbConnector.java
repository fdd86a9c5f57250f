package app.core;

import com.jcraft.jsch.ChannelSftp;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SFTP file source: opens sessions (kept per host, user and port for reuse) and lists folders.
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
    public List listChildren(FileItem dir, ItemFilter2 filter, TypeValueMap extras) {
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
                FileEntry item = new FileEntry(base + name, entry.getAttrs().getSize(), entry.getAttrs().getMTime() * 1000L);
                if (entry.getAttrs().isDir()) {
                    item.type = FileAttributes.FOLDER;
                }
                if (filter == null || filter.accept(item)) {
                    result.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
