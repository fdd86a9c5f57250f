package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The Bluetooth OBEX file-transfer server that AceBtFtpServerService runs on its thread: it listens
 * on RFCOMM under the OBEX FTP service record, and lets one device at a time browse, fetch and send
 * files in the shared folder (the one the bt:// page lists), until closed.
 */
public final class ObexFtpServer {
    /** The OBEX file transfer service record. */
    public static final UUID SERVICE = UUID.fromString("00001106-0000-1000-8000-00805f9b34fb");
    /** The OBEX target of folder browsing (F9EC7BC4-953C-11D2-984E-525400DC9E09). */
    public static final byte[] TARGET = {(byte) 0xF9, (byte) 0xEC, 0x7B, (byte) 0xC4, (byte) 0x95, 0x3C, 0x11, (byte) 0xD2,
            (byte) 0x98, 0x4E, 0x52, 0x54, 0x00, (byte) 0xDC, (byte) 0x9E, 0x09};
    private static final int NAME = 0x01, TYPE = 0x42, BODY = 0x48, END_OF_BODY = 0x49, WHO = 0x4A, CONNECTION_ID = 0xCB;
    private static final int CONTINUE = 0x90, SUCCESS = 0xA0, BAD_REQUEST = 0xC0, NOT_FOUND = 0xC4, NOT_IMPLEMENTED = 0xD1;

    public final File root = new File(PathUtils.convertBluetoothPath("bt://"));
    public volatile BluetoothServerSocket serverSocket;
    private volatile boolean closed;

    /** Serves devices until close(); fails when there is no adapter or it cannot listen. */
    public void start() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IOException("no Bluetooth adapter");
        }
        root.mkdirs();
        serverSocket = adapter.listenUsingRfcommWithServiceRecord("OBEX File Transfer", SERVICE);
        while (!closed) {
            try (BluetoothSocket socket = serverSocket.accept()) {
                serve(new DataInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    public void stop() {
        close();
    }

    public void close() {
        closed = true;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    /** One OBEX session: packets of opcode, length and headers, each answered before the next. */
    private void serve(DataInputStream in, OutputStream out) throws IOException {
        File folder = root;
        int maxPacket = 255;
        byte[] pending = null;
        int sent = 0;
        ByteArrayOutputStream upload = null;
        File target = null;
        while (!closed) {
            int opcode = in.read();
            if (opcode < 0) {
                return;
            }
            byte[] packet = new byte[in.readUnsignedShort() - 3];
            in.readFully(packet);
            switch (opcode & 0x7F) {
                case 0x00: // CONNECT: version, flags, the client's largest packet, then headers
                    maxPacket = Math.max(255, (packet[2] & 255) << 8 | packet[3] & 255);
                    reply(out, SUCCESS, new byte[]{0x10, 0, (byte) (maxPacket >> 8), (byte) maxPacket},
                            new byte[]{(byte) CONNECTION_ID, 0, 0, 0, 1}, header(WHO, TARGET));
                    break;
                case 0x01: // DISCONNECT
                    reply(out, SUCCESS);
                    return;
                case 0x05: { // SETPATH: flags (1 = up one level), constants, then the folder's name
                    String name = text(headers(packet, 2).get(NAME), StandardCharsets.UTF_16BE);
                    File next = (packet[0] & 1) != 0 ? (folder.equals(root) ? root : folder.getParentFile())
                            : TextUtils.isEmpty(name) ? root : new File(folder, new File(name).getName());
                    if (next.isDirectory() || (packet[0] & 2) == 0 && next.mkdirs()) {
                        folder = next;
                        reply(out, SUCCESS);
                    } else {
                        reply(out, NOT_FOUND);
                    }
                    break;
                }
                case 0x03: { // GET: the folder's listing or a file, in as many packets as it takes
                    if (pending == null) {
                        Map<Integer, byte[]> headers = headers(packet, 0);
                        String name = text(headers.get(NAME), StandardCharsets.UTF_16BE);
                        File file = TextUtils.isEmpty(name) ? null : new File(folder, new File(name).getName());
                        if (text(headers.get(TYPE), StandardCharsets.US_ASCII).startsWith("x-obex/folder-listing")) {
                            pending = listing(folder, !folder.equals(root)).getBytes(StandardCharsets.UTF_8);
                        } else if (file != null && file.isFile()) {
                            pending = Files.readAllBytes(file.toPath());
                        } else {
                            reply(out, NOT_FOUND);
                            break;
                        }
                        sent = 0;
                    }
                    int count = Math.min(pending.length - sent, maxPacket - 6);
                    byte[] chunk = Arrays.copyOfRange(pending, sent, sent + count);
                    sent += count;
                    if (sent < pending.length) {
                        reply(out, CONTINUE, header(BODY, chunk));
                    } else {
                        reply(out, SUCCESS, header(END_OF_BODY, chunk));
                        pending = null;
                    }
                    break;
                }
                case 0x02: { // PUT: the file's name first, then its body
                    Map<Integer, byte[]> headers = headers(packet, 0);
                    String name = text(headers.get(NAME), StandardCharsets.UTF_16BE);
                    if (!TextUtils.isEmpty(name)) {
                        target = new File(folder, new File(name).getName());
                        upload = new ByteArrayOutputStream();
                    }
                    if (upload == null) {
                        reply(out, BAD_REQUEST);
                        break;
                    }
                    for (int id : new int[]{BODY, END_OF_BODY}) {
                        if (headers.containsKey(id)) {
                            upload.write(headers.get(id));
                        }
                    }
                    if ((opcode & 0x80) == 0) {
                        reply(out, CONTINUE);
                        break;
                    }
                    try (FileOutputStream file = new FileOutputStream(target)) {
                        upload.writeTo(file);
                    }
                    upload = null;
                    reply(out, SUCCESS);
                    break;
                }
                default:
                    reply(out, NOT_IMPLEMENTED);
            }
        }
    }

    /** The folder in the OBEX folder-listing format, dates as BtDateFormatter reads them. */
    public static String listing(File folder, boolean hasParent) {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<!DOCTYPE folder-listing SYSTEM \"obex-folder-listing.dtd\">\n<folder-listing version=\"1.0\">\n");
        if (hasParent) {
            xml.append("<parent-folder/>\n");
        }
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            xml.append(file.isDirectory() ? "<folder" : "<file").append(" name=\"").append(TextUtils.htmlEncode(file.getName())).append('"');
            if (file.isFile()) {
                xml.append(" size=\"").append(file.length()).append('"');
            }
            xml.append(" modified=\"").append(date.format(new Date(file.lastModified()))).append("\"/>\n");
        }
        return xml.append("</folder-listing>\n").toString();
    }

    /** Headers from offset on: the id's top two bits give text, bytes, one byte or four bytes. */
    private static Map<Integer, byte[]> headers(byte[] packet, int offset) {
        Map<Integer, byte[]> headers = new HashMap<>();
        while (offset < packet.length) {
            int id = packet[offset] & 255;
            int kind = id & 0xC0;
            int length = kind == 0x80 ? 2 : kind == 0xC0 ? 5 : (packet[offset + 1] & 255) << 8 | packet[offset + 2] & 255;
            int start = kind < 0x80 ? offset + 3 : offset + 1;
            headers.put(id, Arrays.copyOfRange(packet, start, offset + length));
            offset += length;
        }
        return headers;
    }

    /** A Name (UTF-16) or Type (ASCII) header without its closing zero; "" when absent. */
    private static String text(byte[] value, Charset charset) {
        String text = value == null ? "" : new String(value, charset);
        return text.endsWith("\0") ? text.substring(0, text.length() - 1) : text;
    }

    private static byte[] header(int id, byte[] value) {
        byte[] header = new byte[value.length + 3];
        header[0] = (byte) id;
        header[1] = (byte) (header.length >> 8);
        header[2] = (byte) header.length;
        System.arraycopy(value, 0, header, 3, value.length);
        return header;
    }

    private static void reply(OutputStream out, int code, byte[]... parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part);
        }
        int length = body.size() + 3;
        out.write(new byte[]{(byte) code, (byte) (length >> 8), (byte) length});
        body.writeTo(out);
        out.flush();
    }
}
