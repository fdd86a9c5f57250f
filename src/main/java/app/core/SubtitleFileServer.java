package app.core;

import com.vallenix.fileprovider.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public final class SubtitleFileServer extends HttpServer {

    public static final Object LOCK = new Object();

    public static SubtitleFileServer instance = null;
    /** Set once the app's start checks ran (ScanTask2's signature step). */
    public static volatile boolean running;

    public static void setRunning(boolean running) {
        SubtitleFileServer.running = running;
    }

    public SubtitleFileServer(int port, boolean secure) throws IOException {
        super(port);
        this.secure = secure;
    }

    public static boolean ensureStarted(boolean secure) {
        synchronized (LOCK) {
            if(instance == null || instance.thread.isAlive() == false){
                if(instance != null){
                    try{ instance.stop(); }catch(Exception ignore){}
                    instance = null;
                }
                for(int i = 0; i < 5; ++i){
                    try{
                        instance = new SubtitleFileServer(43609 + i, secure);
                        int tryLimit = 1000;
                        while (tryLimit > 0)
                        {
                            if(instance.thread.isAlive()) {
                                return true;
                            }
                            Thread.sleep(200);
                            tryLimit -= 200;
                        }
                        return false;
                    }catch(Exception e){
                        instance = null;
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }
        return true;
    }

    public final String[] SUBTITLE_EXTENSIONS = new String[]{
            ".srt", ".ass", ".ssa", ".smi", ".psb", ".pjs", ".stl", ".vsf", ".zeg", ".sub", ".idx", ".sst", ".son"
    };

    public final String resolveSubtitlePath(String path, MediaSource s){
        String[] extensions = SUBTITLE_EXTENSIONS;
        try{
            String ext = PathUtils.getExtension(path);
            int i = 0;
            for(; i < extensions.length; ++i) {
                if(ext.equals(extensions[i])) {
                    break;
                }
            }
            if(i < extensions.length){
                String baseName = PathUtils.getFileName(path);
                baseName = baseName.substring(0, baseName.length() - ext.length());
                if(FileSystem.getInstance().isLocal(path) == false){
                    String dir = PathUtils.getParent(path);
                    if(dir.endsWith("/") == false){
                        dir += "/";
                    }
                    FileFilter f = new FileFilter();
                    f.extension = ext;
                    f.baseName = baseName;
                    List<FileItem> list = s != null ?
                            s.list(dir, f) :
                            FileSystem.getInstance().listFiles(new FileQuery(dir), false, f);
                    if (list != null && list.size() > 0){
                        int i1 = 0;
                        int min = 100000;
                        int index = 0;
                        // Pick the match with the shortest name.
                        for(FileItem f2 : list){
                            int len = f2.getName().length();
                            if(len < min){
                                index = i1;
                                min = len;
                            }
                            ++i1;
                        }
                        path = dir + list.get(index).getName();
                    }
                }
            }
        }catch(Exception ignore){}
        return path;
    }

    @Override
    public final VariantHolder2 serve(String uri, String method, Properties header, Properties parms, Properties files) {
        if(method.equals("POST")){
            return new VariantHolder2(
                    "403 Forbidden", "text/plain", "Permission denied.", 4);
        }
        uri = PathUtils.decodeUri(uri);
        if(uri == null){
            return new VariantHolder2(
                    "403 Forbidden", "text/plain", "Permission denied.", 4);
        }
        if(PathUtils.classify(uri) == 0){
            for (Enumeration<?> e = header.propertyNames(); e.hasMoreElements(); )
            {
                String value = (String)e.nextElement();
            }
            for (Enumeration<?> e = parms.propertyNames(); e.hasMoreElements(); )
            {
                String value = (String)e.nextElement();
            }
            for (Enumeration<?> e = files.propertyNames(); e.hasMoreElements(); )
            {
                String value = (String)e.nextElement();
            }
            // Plain file below the device's root directory.
            File homeDir = new File("/");
            if(homeDir.isDirectory() == false){
                return new VariantHolder2("500 Internal Server Error", "text/plain",
                        "INTERNAL ERRROR: serveFile(): given homeDir is not a directory.", 4);
            }
            String path = uri.trim().replace(File.separatorChar, '/');
            if(path.indexOf('?') >= 0){
                path = path.substring(0, path.indexOf('?'));
            }
            if(path.startsWith("..") || path.endsWith("..") || path.indexOf("../") >= 0){
                return new VariantHolder2("403 Forbidden", "text/plain",
                        "FORBIDDEN: Won't serve ../ for security reasons.", 4);
            }
            File f = new File(homeDir, path);
            if(f.exists() == false){
                return new VariantHolder2("404 Not Found", "text/plain", "Error 404, file not found.", 4);
            }
            if(f.isDirectory()){
                if(path.endsWith("/") == false){
                    String location = path.concat("/");
                    String body = "<html><body>Redirected: <a href=\"" + location + "\">" + location
                            + "</a></body></html>";
                    VariantHolder2 redirect = new VariantHolder2("301 Moved Permanently", "text/html", body, 4);
                    redirect.putProperty("Location", location);
                    return redirect;
                }
                if(new File(f, "index.html").exists()){
                    f = new File(homeDir, path.concat("/index.html"));
                }else{
                    if(new File(f, "index.htm").exists() == false){
                        return new VariantHolder2("403 Forbidden", "text/plain",
                                "FORBIDDEN: No directory listing.", 4);
                    }
                    f = new File(homeDir, path.concat("/index.htm"));
                }
            }
            VariantHolder2 res;
            try{
                int dot = f.getCanonicalPath().lastIndexOf('.');
                String mime = null;
                if(dot >= 0){
                    Hashtable mimeTypes = HttpServer.MIME_TYPES;
                    mime = (String) mimeTypes.get(f.getCanonicalPath().substring(dot + 1).toLowerCase());
                }
                if(mime == null){
                    mime = "application/octet-stream";
                }
                long offset = 0;
                String h = header.getProperty("range");
                if(h != null){
                    if(h.startsWith("bytes=")){
                        h = h.substring("bytes=".length());
                        int minus = h.indexOf('-');
                        try {
                            if (minus > 0) {
                                h = h.substring(0, minus);
                            }
                            offset = Long.parseLong(h);
                        } catch (NumberFormatException ignore) {}
                    }
                }
                FileInputStream is = new FileInputStream(f);
                is.skip(offset);
                if(offset == 0){
                    res = new VariantHolder2("200 OK", mime, is);
                }else{
                    res = new VariantHolder2("206 Partial Content", mime, is);
                }
                res.putProperty("Content-Length", "" + (f.length() - offset));
                res.putProperty("Content-Range", "bytes " + offset + "-" + (f.length() - 1) + "/" + f.length());
                res.putProperty("Accept-Ranges", "bytes");
            }catch(IOException e){
                res = new VariantHolder2("403 Forbidden", "text/plain", "FORBIDDEN: Reading file failed.", 4);
            }
            return res;
        }
        long offset = 0;
        String h = header.getProperty("range");
        if(h != null){
            if(h.startsWith("bytes=")){
                h = h.substring("bytes=".length());
                int minus = h.indexOf('-');
                try {
                    if (minus > 0) {
                        h = h.substring(0, minus);
                    }
                    offset = Long.parseLong(h);
                } catch (NumberFormatException ignore) {}
            }
        }
        boolean head = "HEAD".equals(method);
        VariantHolder2 res = null;
        int type = PathUtils.classify(uri);
        if(type == 1) {
            try{
                StreamHandler s = (StreamHandler) StreamRegistry.handlers.get(StreamRegistry.keyFor(uri));
                if(s == null) {
                    return new VariantHolder2("501 Not Implemented",
                            "text/plain", "Not Implemented", 4);
                }
                if (s.canHandle(uri) == false){
                    return new VariantHolder2("404 Not Found",
                            "text/plain", "Not Found", 4);
                }
                InputStream is = head ? null : s.openStream(offset, uri);
                long fileLen = s.getLength(uri);
                if(offset == 0){
                    res = new VariantHolder2("200 OK", "application/octet-stream", is);
                }else{
                    res = new VariantHolder2("206 Partial Content", "application/octet-stream", is);
                }
                res.putProperty("Content-Length", "" + (fileLen - offset));
                res.putProperty("Content-Range", "bytes " + offset + "-" + (offset + (fileLen - offset) - 1) + "/" + fileLen);
                res.putProperty("Accept-Ranges", "bytes");
            }catch(Exception e){
                e.printStackTrace();
                res = new VariantHolder2("500 Internal Server Error", "text/plain", e.toString(), 4);
            }
        }else if(type == 2 || type == 5 || type == 21 || type == 22 || type == 19 || type == 20){
            try{
                InputStream is = null;
                long fileLen = -1;
                if(type == 21 || type == 22) {
                    uri = resolveSubtitlePath(uri, null);
                    FileInfo fi = MediaLookup.getInfo(uri, null);
                    fileLen = fi == null ? -1 : fi.size;
                    if (head == false) {
                        is = MediaLookup.openStream(uri, offset, null);
                    }
                }else {
                    MediaSource s = FileSystem.sourceFor(PathUtils.getSourceKey(uri));
                    uri = resolveSubtitlePath(uri, s);
                    fileLen = s.length(uri);
                    if (head == false) {
                        is = s.openStream(offset, uri);
                    }
                }
                if(is == null && head == false){
                    res = new VariantHolder2(
                            "404 Not Found", "text/plain", "", 4);
                }else {
                    if (offset == 0) {
                        res = new VariantHolder2("200 OK", "application/octet-stream", is);
                    } else {
                        res = new VariantHolder2("206 Partial Content", "application/octet-stream", is);
                    }
                    res.putProperty("Content-Length", "" + (fileLen - offset));
                    res.putProperty("Content-Range", "bytes " + offset + "-" + (offset + (fileLen - offset) - 1) + "/" + fileLen);
                    res.putProperty("Accept-Ranges", "bytes");
                }
            }catch(Exception e){
                e.printStackTrace();
                res = new VariantHolder2("404 Not Found", "text/plain", e.toString(), 4);
            }
        }else if(type == 4){
            InputStream is = null;
            try{
                uri = resolveSubtitlePath(uri, null);
                FileInfo fi = ProviderFileAccess.getInfo(uri);
                long fileLen = fi == null ? 0 : fi.size;
                if (head == false) {
                    is = ProviderFileAccess.openStream(offset, uri);
                }
                if(is == null && head == false){
                    res = new VariantHolder2(
                            "404 Not Found", "text/plain", "", 4);
                }else {
                    if (offset == 0) {
                        res = new VariantHolder2("200 OK", "application/octet-stream", is);
                    } else {
                        res = new VariantHolder2("206 Partial Content", "application/octet-stream", is);
                    }
                    res.putProperty("Content-Length", "" + (fileLen - offset));
                    res.putProperty("Content-Range", "bytes " + offset + "-" + (offset + (fileLen - offset) - 1) + "/" + fileLen);
                    res.putProperty("Accept-Ranges", "bytes");
                }
            }catch(Exception e){
                e.printStackTrace();
                FileSizeFormatter.closeQuietly(is);
                res = new VariantHolder2(
                        "404 Not Found", "text/plain", e.toString(), 4);
            }
        }else if(type == 3 || type == 33){
            try{
                InputStream is = null;
                String file = resolveSubtitlePath(uri, null);
                FileSystem fs = FileSystem.getInstance();
                long fileLen = FileSystem.length(file);
                if (head == false) {
                    is = FileSystem.getInstance().openStream(file, offset, null);
                }
                if(offset == 0){
                    res = new VariantHolder2("200 OK", "application/octet-stream", is);
                }else{
                    res = new VariantHolder2("206 Partial Content", "application/octet-stream", is);
                }
                res.putProperty("Content-Length", "" + (fileLen - offset));
                res.putProperty("Content-Range", "bytes " + offset + "-" + (offset + (fileLen - offset) - 1) + "/" + fileLen);
                res.putProperty("Accept-Ranges", "bytes");
            }catch(Exception e){
                e.printStackTrace();
                res = new VariantHolder2("500 Internal Server Error", "text/plain", e.toString(), 4);
            }
        }else{
            res =  new VariantHolder2(
                    "400 Bad Request", "text/plain", "Not Supported", 4);
        }
        return res;
    }
}
