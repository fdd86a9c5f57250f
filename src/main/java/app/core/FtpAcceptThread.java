package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Channels;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The FTP server's threads. Kind 0 listens on the server's port and hands each client to a kind 1
 * thread, until the server stops or its socket is closed. Kind 1 talks FTP with one client: the
 * login the server asks for (anonymous when it has no user), then the folder, listing and
 * transfer commands, inside the server's root folder, with passive or active data connections.
 */
public final class FtpAcceptThread extends Thread {
    public final FtpServer server;
    public final int kind;
    public final Socket client;

    private String cwd = "/";
    private String pendingUser;
    private boolean loggedIn;
    private String renameFrom;
    private long restartOffset;
    private ServerSocket passiveSocket;
    private InetSocketAddress activeAddress;
    private PrintWriter out;

    public FtpAcceptThread(FtpServer server, int kind) {
        this.server = server;
        this.kind = kind;
        this.client = null;
    }

    public FtpAcceptThread(FtpServer server, Socket client) {
        this.server = server;
        this.kind = 1;
        this.client = client;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            acceptLoop();
        } else {
            session();
        }
    }

    private void acceptLoop() {
        try {
            ServerSocket socket = server.serverSocket;
            if (socket == null || socket.isClosed()) {
                socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(server.port));
                server.serverSocket = socket;
            }
            while (!server.stopped) {
                new FtpAcceptThread(server, socket.accept()).start();
            }
        } catch (IOException e) {
            // A closed socket ends the loop: that is how the server is stopped.
        }
    }

    private void session() {
        server.acquirePassive();
        try {
            client.setSoTimeout(server.timeoutMs * 150);
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), FtpServer.charset));
            out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), FtpServer.charset), true);
            reply("220 FTP server ready");
            String line;
            while (!server.stopped && (line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.US);
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if (!handle(command, argument)) {
                    break;
                }
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            closeQuietly(passiveSocket);
            try {
                client.close();
            } catch (IOException ignored) {
            }
            server.releasePassive();
        }
    }

    private void reply(String text) {
        out.print(text + "\r\n");
        out.flush();
    }

    /** Runs one command; false ends the session. */
    private boolean handle(String command, String argument) throws IOException {
        switch (command) {
            case "USER":
                pendingUser = argument;
                loggedIn = false;
                if (server.anonymous) {
                    reply("331 Any password will do");
                } else {
                    reply("331 Password required");
                }
                return true;
            case "PASS":
                if (server.anonymous || (server.username != null && server.username.equals(pendingUser)
                        && server.password != null && server.password.equals(argument))) {
                    loggedIn = true;
                    reply("230 Logged in");
                } else {
                    reply("530 Login incorrect");
                }
                return true;
            case "QUIT":
                reply("221 Goodbye");
                return false;
            case "SYST":
                reply("215 UNIX Type: L8");
                return true;
            case "FEAT":
                reply("211-Features:\r\n SIZE\r\n MDTM\r\n REST STREAM\r\n PASV\r\n EPSV\r\n UTF8\r\n211 End");
                return true;
            case "OPTS":
            case "NOOP":
            case "MODE":
            case "STRU":
                reply("200 OK");
                return true;
            case "TYPE":
                reply("200 Type set to " + argument);
                return true;
            default:
                break;
        }
        if (!loggedIn) {
            reply("530 Please log in with USER and PASS");
            return true;
        }
        switch (command) {
            case "PWD":
            case "XPWD":
                reply("257 \"" + cwd + "\" is the current directory");
                break;
            case "CWD":
            case "XCWD":
                changeDirectory(argument);
                break;
            case "CDUP":
            case "XCUP":
                changeDirectory("..");
                break;
            case "PASV":
                openPassive(false);
                break;
            case "EPSV":
                openPassive(true);
                break;
            case "PORT":
                String[] parts = argument.split(",");
                if (parts.length != 6) {
                    reply("501 Bad PORT argument");
                    break;
                }
                try {
                    activeAddress = new InetSocketAddress(parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3],
                            Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim()));
                } catch (IllegalArgumentException e) {
                    reply("501 Bad PORT argument");
                    break;
                }
                if (!client.getInetAddress().equals(activeAddress.getAddress())) {
                    activeAddress = null;
                    reply("501 Bad PORT argument");
                    break;
                }
                reply("200 PORT command successful");
                break;
            case "LIST":
            case "NLST":
                list(argument.startsWith("-") ? "" : argument, command.equals("NLST"));
                break;
            case "RETR":
                retrieve(argument);
                break;
            case "STOR":
            case "APPE":
                store(argument, command.equals("APPE"));
                break;
            case "REST":
                try {
                    restartOffset = Long.parseLong(argument);
                } catch (NumberFormatException e) {
                    reply("501 Bad REST argument");
                    break;
                }
                reply("350 Restarting at " + restartOffset);
                break;
            case "SIZE":
                File sized = resolve(argument);
                reply(sized.isFile() ? "213 " + sized.length() : "550 No such file");
                break;
            case "MDTM":
                File dated = resolve(argument);
                if (dated.exists()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    reply("213 " + format.format(new Date(dated.lastModified())));
                } else {
                    reply("550 No such file");
                }
                break;
            case "DELE":
                reply(resolve(argument).delete() ? "250 Deleted" : "550 Cannot delete");
                break;
            case "MKD":
            case "XMKD":
                reply(resolve(argument).mkdirs() ? "257 Directory created" : "550 Cannot create directory");
                break;
            case "RMD":
            case "XRMD":
                reply(resolve(argument).delete() ? "250 Directory removed" : "550 Cannot remove directory");
                break;
            case "RNFR":
                renameFrom = argument;
                reply(resolve(argument).exists() ? "350 Ready for RNTO" : "550 No such file");
                break;
            case "RNTO":
                boolean renamed = renameFrom != null && resolve(renameFrom).renameTo(resolve(argument));
                renameFrom = null;
                reply(renamed ? "250 Renamed" : "550 Cannot rename");
                break;
            default:
                reply("502 Command not implemented");
                break;
        }
        return true;
    }

    /** The virtual path ("/a/b", relative to the current one) of an argument, with . and .. worked out. */
    private String virtualPath(String argument) {
        String path = argument.startsWith("/") ? argument : cwd + (cwd.endsWith("/") ? "" : "/") + argument;
        StringBuilder result = new StringBuilder();
        java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                parts.pollLast();
            } else {
                parts.addLast(part);
            }
        }
        for (String part : parts) {
            result.append('/').append(part);
        }
        return result.length() == 0 ? "/" : result.toString();
    }

    /** The device file of an argument; nothing above the server's root is reachable. */
    private File resolve(String argument) {
        return new File(server.rootDir + virtualPath(argument));
    }

    private void changeDirectory(String argument) {
        String path = virtualPath(argument);
        if (new File(server.rootDir + path).isDirectory()) {
            cwd = path;
            reply("250 Directory changed to " + cwd);
        } else {
            reply("550 No such directory");
        }
    }

    private void openPassive(boolean extended) throws IOException {
        closeQuietly(passiveSocket);
        passiveSocket = new ServerSocket(0, 1, client.getLocalAddress());
        passiveSocket.setSoTimeout(server.timeoutMs * 15);
        activeAddress = null;
        int port = passiveSocket.getLocalPort();
        if (extended) {
            reply("229 Entering Extended Passive Mode (|||" + port + "|)");
        } else {
            String host = client.getLocalAddress().getHostAddress().replace('.', ',');
            reply("227 Entering Passive Mode (" + host + "," + (port >> 8) + "," + (port & 255) + ")");
        }
    }

    /** The data connection the last PASV, EPSV or PORT prepared. */
    private Socket openData() throws IOException {
        if (passiveSocket != null) {
            try {
                return passiveSocket.accept();
            } finally {
                closeQuietly(passiveSocket);
                passiveSocket = null;
            }
        }
        if (activeAddress != null) {
            Socket socket = new Socket();
            socket.connect(activeAddress, server.timeoutMs * 5);
            return socket;
        }
        throw new IOException("no data connection");
    }

    private void list(String argument, boolean namesOnly) throws IOException {
        File folder = resolve(argument);
        File[] files = folder.isDirectory() ? folder.listFiles() : folder.exists() ? new File[]{folder} : null;
        if (files == null) {
            reply("550 No such directory");
            return;
        }
        reply("150 Opening data connection for the listing");
        SimpleDateFormat format = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
        try (Socket data = openData()) {
            Writer writer = new OutputStreamWriter(data.getOutputStream(), FtpServer.charset);
            for (File file : files) {
                if (namesOnly) {
                    writer.write(file.getName() + "\r\n");
                } else {
                    writer.write((file.isDirectory() ? "d" : "-") + (file.canRead() ? "r" : "-") + (file.canWrite() ? "w" : "-")
                            + "-r--r--   1 ftp ftp " + file.length() + " " + format.format(new Date(file.lastModified()))
                            + " " + file.getName() + "\r\n");
                }
            }
            writer.flush();
        }
        reply("226 Transfer complete");
    }

    private void retrieve(String argument) throws IOException {
        File file = resolve(argument);
        if (!file.isFile()) {
            reply("550 No such file");
            return;
        }
        reply("150 Opening data connection for " + file.getName());
        try (Socket data = openData(); InputStream in = new FileInputStream(file)) {
            if (restartOffset > 0) {
                in.skip(restartOffset);
            }
            server.bytesOut += copy(in, data.getOutputStream());
        } finally {
            restartOffset = 0;
        }
        reply("226 Transfer complete");
    }

    private void store(String argument, boolean append) throws IOException {
        File file = resolve(argument);
        reply("150 Opening data connection for " + file.getName());
        try (Socket data = openData(); RandomAccessFile fileOut = new RandomAccessFile(file, "rw")) {
            if (!append && restartOffset <= 0) {
                fileOut.setLength(0);
            }
            fileOut.seek(append ? fileOut.length() : Math.max(restartOffset, 0));
            server.bytesIn += copy(data.getInputStream(), Channels.newOutputStream(fileOut.getChannel()));
        } finally {
            restartOffset = 0;
        }
        reply("226 Transfer complete");
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    private static void closeQuietly(ServerSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
