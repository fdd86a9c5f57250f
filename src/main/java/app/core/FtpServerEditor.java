/*
 * Drives a dialog for entering a network server: FTP, FTPS, SFTP or WebDAV. bindViews looks up the
 * widgets in the inflated layout and attaches listeners, so it must run before the other methods,
 * which all use those fields. encodingListener and anonymousListener must be assigned before
 * bindViews, which attaches them. applyProtocol hides rows that do not fit the chosen protocol and
 * sets default ports. loadServerSettings and fillFromUrl fill the form from stored preferences and
 * from urlText. saveServer checks the entered location by opening it through the matching
 * provider.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;
import com.caldevia.file.manager.R;

import java.util.Map;

public final class FtpServerEditor extends LayoutDialog {
    public EditText hostInput;
    public EditText portInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText displayInput;
    public CheckBox anonymousCheck;
    public CheckBox httpsCheck;
    public RadioButton passiveRadio;
    public RadioButton activeRadio;
    public RadioButton explicitRadio;
    public EncodingClickListener encodingListener;
    public TextView encodingView;
    /**
     * Index into CharsetDialog.CHARSETS; 0 when no stored encoding matches.
     */
    public int encodingIndex;
    public EditorCheckListener anonymousListener;
    public TableRow ftpModeRow;
    public TableRow anonymousRow;
    public TableRow ftpsRow;
    public TableRow httpsRow;
    public TableRow webdavRow;
    public TableRow privateKeyRow;
    public View passphraseRow;
    public View passwordRow;
    public TextView privateKeyView;
    public EditText passphraseInput;
    public CheckBox loginWithKeyCheck;
    public TableRow privateKeyLoginRow;
    /**
     * File path of the SFTP private key, loaded from preferences and sent as the "privatekey"
     * extra.
     */
    public String privateKeyPath;
    public String passphrase;
    /**
     * URL that fillFromUrl parses to fill the form.
     */
    public String urlText;
    public Handler handler;
    /**
     * Lower-case scheme name such as "sftp" or "webdavs"; it must be non-null before applyProtocol
     * or fillFromUrl compares it.
     */
    public String protocol;
    public boolean isSftp;
    public boolean isFtps;
    public boolean isWebdav;
    /**
     * Set by fillFromUrl; while true, applyProtocol leaves the FTP mode radio buttons as loaded
     * instead of forcing passive.
     */
    public boolean fromUrl;
    public View.OnClickListener pendingTask;
    public String lastHost;
    public String lastName;
    /** The SFTP server's home folder, found when the address as entered does not work. */
    public String homePath;

    public final void applyProtocol(String proto) {
        // "ftprs" is treated as FTPS from here on, including in the stored protocol.
        if ("ftprs".equalsIgnoreCase(proto)) proto = "ftps";
        this.protocol = proto;
        if (protocol.equals("sftp")) {
            isSftp = true;

            usernameInput.setEnabled(true);
            passwordInput.setEnabled(true);

            ftpModeRow.setVisibility(View.GONE);
            anonymousRow.setVisibility(View.GONE);
            ftpsRow.setVisibility(View.GONE);
            httpsRow.setVisibility(View.GONE);

            // The SFTP hint is built from the current hint with an "S" in front.
            CharSequence hintString = "S" + hostInput.getHint();
            hostInput.setHint(hintString);

        } else if (protocol.equals("ftp")) {
            // A URL-filled form already has its mode from loadServerSettings, so only a blank form
            // defaults to passive.
            if (!fromUrl)
                passiveRadio.setChecked(true);

            ftpsRow.setVisibility(View.GONE);
            httpsRow.setVisibility(View.GONE);
            privateKeyRow.setVisibility(View.GONE);
            passphraseRow.setVisibility(View.GONE);
            loginWithKeyCheck.setVisibility(View.GONE);
            privateKeyLoginRow.setVisibility(View.GONE);
        } else if (protocol.equals("ftps")) {
            isFtps = true;

            // FTPS starts in explicit mode on port 21.
            explicitRadio.setChecked(true);
            portInput.setText(String.valueOf(21));
            anonymousRow.setVisibility(View.GONE);
            httpsRow.setVisibility(View.GONE);
            privateKeyRow.setVisibility(View.GONE);
            passphraseRow.setVisibility(View.GONE);
            loginWithKeyCheck.setVisibility(View.GONE);
            privateKeyLoginRow.setVisibility(View.GONE);
        } else if (protocol.equals("webdav") || protocol.equals("webdavs")) {
            isWebdav = true;

            hostInput.setHint(R.string.am6);
            // This field holds the row with id ftp_encoding_table_row, so WebDAV hides the
            // encoding choice.
            webdavRow.setVisibility(View.GONE);
            ftpModeRow.setVisibility(View.GONE);
            anonymousRow.setVisibility(View.GONE);
            ftpsRow.setVisibility(View.GONE);
            privateKeyRow.setVisibility(View.GONE);
            passphraseRow.setVisibility(View.GONE);
            loginWithKeyCheck.setVisibility(View.GONE);
            privateKeyLoginRow.setVisibility(View.GONE);

            if (protocol.equals("webdavs")) httpsCheck.setChecked(true);

            // Port follows the HTTPS box: "webdavs" checks it, giving 443; otherwise the box's
            // current state picks 443 or 80.
            if (httpsCheck.isChecked())
                portInput.setText(String.valueOf(443));
            else
                portInput.setText(String.valueOf(80));
            // Only WebDAV gets this listener, and it is attached after the initial port has been
            // written.
            httpsCheck.setOnCheckedChangeListener(new EditorCheckListener(this, 1));

        }
    }

    /**
     * Returns whether the address in the argument could be reached. Invalid paths give false.
     * WebDAV succeeds only when MediaLookup returns info. For other schemes the provider is
     * configured and opened, and a FileProviderException gives false. A scheme with no provider
     * returns true.
     */
    public final boolean saveServer(String nameInput2Text) {
        try {
            if (PathUtils.isInvalidPath(nameInput2Text))
                return false;

            MediaSource nativeSmbFileProvider = null;

            if (!isWebdav)
                nativeSmbFileProvider = FileSystem.getSource(PathUtils.getScheme(nameInput2Text));
            else {
                return MediaLookup.getInfo(nameInput2Text, null) != null;
            }

            if (nativeSmbFileProvider != null) {
                try {
                    // Any failure while building extras, such as encodingIndex outside
                    // CharsetDialog.CHARSETS, is ignored and the open still runs.
                    TypeValueMap extras = new TypeValueMap();
                    // Extras carry the server part of the address, passive mode as a boolean, and
                    // the charset name for encodingIndex.
                    extras.put("server", PathUtils.getServer(nameInput2Text));
                    extras.put("mode", passiveRadio.isChecked());
                    extras.put("encode", CharsetDialog.CHARSETS[encodingIndex]);

                    // Key login is sent only for SFTP with its checkbox on; empty key path or
                    // passphrase values are left out.
                    if (isSftp && loginWithKeyCheck.isChecked()) {

                        if (CommonUtils.isNotEmpty(privateKeyPath))
                            extras.put("privatekey", privateKeyPath);
                        // This also stores the typed passphrase in the passphrase field.
                        if (CommonUtils.isNotEmpty(passphrase = passphraseInput.getText().toString()))
                            extras.put("privatekey_passphrases", passphrase);

                    }

                    nativeSmbFileProvider.setExtras(extras);
                } catch (Exception ignored) {
                }

                try {

                    // Opening is the actual check: any FileProviderException here makes the save
                    // fail.
                    nativeSmbFileProvider.open(nameInput2Text, null);
                } catch (FileProviderException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } catch (FileProviderException e) {
            e.printStackTrace();
            return false;
        }

        // No provider for this scheme: nothing to verify
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.k6;
    }

    public FtpServerEditor(Context context) {
        super(context);
    }

    /**
     * Key login and password login are shown exclusively: true shows the key and passphrase rows
     * and hides the password row.
     */
    public final void setPrivateKeyVisible(boolean hasKey) {
        if (hasKey) {
            passwordRow.setVisibility(View.GONE);
            privateKeyRow.setVisibility(View.VISIBLE);

            passphraseRow.setVisibility(View.VISIBLE);
        } else {
            passwordRow.setVisibility(View.VISIBLE);
            privateKeyRow.setVisibility(View.GONE);
            passphraseRow.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        // contentView must already hold the inflated layout from getLayoutId.
        View content = (View) this.contentView;
        this.hostInput = (EditText) content.findViewById(R.id.location);
        this.portInput = (EditText) content.findViewById(R.id.port);
        this.usernameInput = (EditText) content.findViewById(R.id.username);
        this.passwordInput = (EditText) content.findViewById(R.id.password);
        this.anonymousCheck = (CheckBox) content.findViewById(R.id.use_anonymous);
        this.httpsCheck = (CheckBox) content.findViewById(R.id.use_https);
        this.displayInput = (EditText) content.findViewById(R.id.display);
        this.passiveRadio = (RadioButton) content.findViewById(R.id.mode_passive);
        this.activeRadio = (RadioButton) content.findViewById(R.id.mode_active);
        this.encodingView = (TextView) content.findViewById(R.id.set_encoding);
        this.encodingView.setOnClickListener(this.encodingListener);
        this.anonymousCheck.setOnCheckedChangeListener(this.anonymousListener);
        this.ftpModeRow = (TableRow) content.findViewById(R.id.ftp_mode_table_row);
        this.anonymousRow = (TableRow) content.findViewById(R.id.ftp_anonymous_tablerow);
        this.ftpsRow = (TableRow) content.findViewById(R.id.ftps_table_row);
        this.httpsRow = (TableRow) content.findViewById(R.id.webdav_https_table_row);
        this.webdavRow = (TableRow) content.findViewById(R.id.ftp_encoding_table_row);
        this.privateKeyRow = (TableRow) content.findViewById(R.id.sftp_private_key_row);
        this.passphraseRow = content.findViewById(R.id.sftp_private_key_pass_phrases_row);
        this.explicitRadio = (RadioButton) content.findViewById(R.id.ftps_mode_explicit);

        // The passphrase input is looked up inside its own row, not the whole content.
        this.passphraseInput = (EditText) this.passphraseRow.findViewById(R.id.sftp_private_key_pass_phrases);
        this.passwordRow = content.findViewById(R.id.network_location_password_row);
        this.privateKeyView = (TextView) content.findViewById(R.id.set_private_key);
        this.privateKeyView.setOnClickListener(new PrivateKeyClickListener(this));
        this.loginWithKeyCheck = (CheckBox) content.findViewById(R.id.sftp_login_with_privatekey);
        this.privateKeyLoginRow = (TableRow) content.findViewById(R.id.sftp_login_with_private_key_row);
        this.loginWithKeyCheck.setOnCheckedChangeListener(new EditorCheckListener(this, 0));

        // The form starts in password mode, with the key rows hidden.
        setPrivateKeyVisible(false);

    }

    /**
     * Loads the passive mode, charset index and, for SFTP, the private key and passphrase stored
     * for this URL. It sets the matching widgets. Calling it again with a different URL overwrites
     * what an earlier call set.
     */
    public final void loadServerSettings(String url) {
        // Dereferences the singleton before the static calls, failing fast if it is null.
        AppSettings.getInstance().getClass();
        boolean isPassive = AppSettings.isPassiveMode(url);
        if (isPassive) {
            this.passiveRadio.setChecked(true);
            this.activeRadio.setChecked(false);
        } else {
            this.passiveRadio.setChecked(false);
            this.activeRadio.setChecked(true);
        }

        AppSettings.getInstance().getClass();
        int encoding = 0;
        if (url != null) {
            try {
                // Stored keys are compared against the encoded URL when encoded keys are enabled,
                // otherwise against the raw URL.
                String key = AppSettings.useEncodedKeys() ? PathUtils.encodeKey(url) : url;
                SharedPreferences p = App.instance.getSharedPreferences("prefs_server_list_ftp_t", Context.MODE_PRIVATE);
                Map<String, ?> all = p.getAll();
                if (!all.isEmpty()) {
                    for (String regex : all.keySet()) {
                        if (key.startsWith(regex)) {
                            Object obj = all.get(regex);
                            if (obj instanceof Integer) {
                                encoding = ((Integer) obj).intValue();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        this.encodingIndex = encoding;
        // encodingIndex must be a valid index into CharsetDialog.CHARSETS.
        this.encodingView.setText(CharsetDialog.CHARSETS[this.encodingIndex]);
        if (PathUtils.isSftpPath(url)) {
            String value = null;

            AppSettings.getInstance().getClass();
            if (url != null) {
                try {
                    String key = AppSettings.useEncodedKeys() ? PathUtils.encodeKey(url) : url;

                    SharedPreferences p = App.instance.getSharedPreferences("prefs_sftp_private", Context.MODE_PRIVATE);
                    Map<String, ?> all = p.getAll();
                    if (!all.isEmpty()) {
                        for (String regex : all.keySet()) {
                            // Here the first matching prefix wins whatever its value type, and the
                            // value is turned into text.
                            if (key.startsWith(regex)) {
                                value = String.valueOf(all.get(regex));
                                break;
                            }
                        }
                    }
                    // No stored prefix matched the key
                    if (value == null) {
                        // The fallback looks up the exact key.
                        value = AppSettings.getPreference("prefs_sftp_private", key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.privateKeyPath = value;

            AppSettings.getInstance().getClass();
            this.passphrase = AppSettings.getPrivateKeyPassphrase(url);
            // A stored key path switches the form to key login and shows only the key's file name.
            // A stored passphrase is filled in only in that case.
            if (CommonUtils.isEmpty(this.privateKeyPath)) {
                this.loginWithKeyCheck.setChecked(false);
            } else {
                this.privateKeyView.setText(PathUtils.getFileName(this.privateKeyPath));
                this.loginWithKeyCheck.setChecked(true);
                if (CommonUtils.isNotEmpty(this.passphrase)) {
                    this.passphraseInput.setText(this.passphrase);
                }
            }
            // Row visibility is synced to the checkbox state just set.
            setPrivateKeyVisible(this.loginWithKeyCheck.isChecked());
        }
    }

    public final void fillFromUrl(String name) {
        String url = this.urlText;
        // The server part of urlText; null means the URL has no server part and only the SFTP port
        // default applies.
        String ruleg = PathUtils.getServerUrl(url);
        // Settings are loaded for the full URL first; the user branch below loads them again, for
        // the full URL or for the server URL.
        loadServerSettings(url);
        if (ruleg != null) {
            this.fromUrl = true;
            if (ruleg.startsWith("sftp://")) {
                this.protocol = "sftp";
            }

            String lastIdOrUser;

            // For known schemes the host box gets the host plus the path part. Other server URLs
            // are shown whole.
            if (ruleg.startsWith("ftp://") ||
                    ruleg.startsWith("sftp://") ||
                    PathUtils.isFtpsPath(ruleg) || PathUtils.isWebdavPath(ruleg))
                lastIdOrUser = StringJoinUtils.concat(PathUtils.getHost(ruleg), PathUtils.getPathPart(ruleg));
            else
                lastIdOrUser = ruleg;

            hostInput.setText(lastIdOrUser);

            String curportNumber = PathUtils.getPort(url);
            String userName = PathUtils.getUserName(url);
            String password = PathUtils.getPassword(url);
            // An explicit port is used. With no port at all, SFTP gets 22. An empty, non-null port
            // leaves the field unchanged.
            if (curportNumber != null && curportNumber.length() > 0) {
                portInput.setText(curportNumber);
            } else if (curportNumber == null && protocol.equals("sftp")) {
                //set default ssh port 22
                portInput.setText("22");
            }

            // With a user name, settings come from the full URL and anonymous login is off.
            // Without one, settings come from the server URL. Anonymous is checked only while its
            // row is visible, which is not the case for SFTP or WebDAV once applyProtocol has run.
            if (userName != null && userName.length() > 0) {
                loadServerSettings(url);
                usernameInput.setText(userName);
                anonymousCheck.setChecked(false);
            } else {
                loadServerSettings(PathUtils.getServerUrl(url));
                if (anonymousRow.getVisibility() == View.VISIBLE) {
                    anonymousCheck.setChecked(true);
                }
            }

            if (password != null && password.length() > 0) {
                passwordInput.setText(password);
            }
            if (name != null && name.length() > 0) {
                displayInput.setText(name);
            }
        } else if (protocol.equals("sftp")) {
            portInput.setText("22");
        }
    }
}
