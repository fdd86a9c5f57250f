package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Kind 1: the settings backup of BackgroundTask2 case 22. Export writes the preference sets
 * (PREF_NAMES, as JSON files made by the caller in tempDir) and the cloud drive configs
 * (CLOUD_CONFIG_FILES in dataDir) into one password-protected archive; import unpacks such an
 * archive into tempDir, where the caller reads them back.
 * <p>
 * Archive layout: "EXPB" magic, 16-byte salt, 12-byte IV, then the zip of the files encrypted with
 * AES-GCM under a PBKDF2 key of the password, so a wrong password fails the tag check.
 * <p>
 * Kind 16: the listener of a MEGA download stream, handing each chunk to its Defaults stream.
 */
public final class VariantHolder implements nz.mega.sdk.MegaTransferListenerInterface {
    /** The preference sets saved; "default" is the app's default preferences. */
    public static final String[] PREF_NAMES = {"default", "left_menu", "editor_settings", "play_lists_v",
            "prefs_server_list_ftp_t", "prefs_server_list_ftp_s", "prefs_server_list_status", "prefs_sftp_private",
            "wifi_setting"};
    /** The cloud drive config files the drivers keep in dataDir (and read back from tempDir on import). */
    public static final String[] CLOUD_CONFIG_FILES = {"Dropbox_2.cfg", "yandex_token.cfg", "mega_session.cfg"};
    /** The cloud drive types whose configs are imported. */
    public static final String[] CLOUD_TYPE_NAMES = {"dropbox", "yandex", "mega"};
    /** The name of the archive an export writes into the chosen folder. */
    public static final String ARCHIVE_NAME = "settings_backup.bak";

    private static final byte[] MAGIC = {'E', 'X', 'P', 'B'};

    public final int kind;
    public Object tempDir;
    public Object dataDir;

    /** Kind 16: tempDir is the stream the chunks go to, dataDir the MEGA helper. */
    public VariantHolder(Object stream, int kind, Object helper, boolean unused) {
        this.kind = kind;
        this.tempDir = stream;
        this.dataDir = helper;
    }

    @Override
    public void onTransferStart(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer) {
    }

    @Override
    public void onTransferFinish(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer, nz.mega.sdk.MegaError error) {
        ((Defaults) tempDir).end(error.getErrorCode() == nz.mega.sdk.MegaError.API_OK);
    }

    @Override
    public void onTransferUpdate(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer) {
    }

    @Override
    public void onTransferTemporaryError(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer, nz.mega.sdk.MegaError error) {
    }

    @Override
    public boolean onTransferData(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer, byte[] buffer) {
        ((Defaults) tempDir).offer(buffer);
        return true;
    }

    @Override
    public void onFolderTransferUpdate(nz.mega.sdk.MegaApiJava api, nz.mega.sdk.MegaTransfer transfer, int stage, long folderCount,
                                       long createdFolderCount, long fileCount, String currentFolder, String currentFileLeafName) {
    }

    /** The screen the work is for (PackageListBuilder's main window). */
    public Object primary;

    public VariantHolder(int kind, Object primary) {
        this.kind = kind;
        this.primary = primary;
    }

    public VariantHolder(int kind) {
        this.kind = kind;
        this.tempDir = new File(AppDirs.tmpDir, "settings_backup");
        this.dataDir = new File(AppDirs.cacheDir);
    }

    /** Empties tempDir (its files only). */
    public void deleteConfigFiles() {
        File[] files = ((File) tempDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Writes the files (absolute paths) into ARCHIVE_NAME in the folder path: 0 when written,
     * -1 when a file cannot be read or the archive cannot be written.
     */
    public static int createEncryptedConfigArchive(String path, String password, ArrayList files) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                for (Object name : files) {
                    File file = new File((String) name);
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, zip);
                    }
                    zip.closeEntry();
                }
            }
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[16];
            byte[] iv = new byte[12];
            random.nextBytes(salt);
            random.nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(zipped.toByteArray());
            try (OutputStream out = new FileOutputStream(new File(path, ARCHIVE_NAME))) {
                out.write(MAGIC);
                out.write(salt);
                out.write(iv);
                out.write(sealed);
            }
            return 0;
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unpacks the archive at archivePath into tempDir. A wrong password throws
     * IOException("WRONG PASSWORD"); a file that is not such an archive throws another IOException.
     */
    public void writeFileContent(String archivePath, String password) throws IOException {
        byte[] data;
        try (InputStream in = new FileInputStream(archivePath)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            copy(in, buffer);
            data = buffer.toByteArray();
        }
        if (data.length < 32 || !Arrays.equals(Arrays.copyOf(data, 4), MAGIC)) {
            throw new IOException("Not a settings backup: " + archivePath);
        }
        byte[] salt = Arrays.copyOfRange(data, 4, 20);
        byte[] iv = Arrays.copyOfRange(data, 20, 32);
        byte[] zipped;
        try {
            zipped = cipher(Cipher.DECRYPT_MODE, password, salt, iv).doFinal(data, 32, data.length - 32);
        } catch (AEADBadTagException e) {
            throw new IOException("WRONG PASSWORD");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        File dir = (File) tempDir;
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipped))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only plain file names are written, so an entry cannot land outside tempDir.
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                    copy(zip, out);
                }
            }
        }
    }

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        cipher.updateAAD(MAGIC);
        return cipher;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] chunk = new byte[65536];
        for (int read; (read = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, read);
        }
    }
}
