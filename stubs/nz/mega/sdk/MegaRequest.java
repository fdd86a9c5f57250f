// Stand-in for the MEGA SDK's nz.mega.sdk.MegaRequest (native SDK, not on Maven): a finished request's type.
package nz.mega.sdk;

public class MegaRequest {
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_CREATE_FOLDER = 1;
    public static final int TYPE_FETCH_NODES = 9;
    public static final int TYPE_MOVE = 2;
    public static final int TYPE_COPY = 3;
    public static final int TYPE_RENAME = 4;
    public static final int TYPE_REMOVE = 5;
    public static final int TYPE_EXPORT = 20;
    public static final int TYPE_GET_ATTR_FILE = 14;
    public static final int TYPE_LOGOUT = 13;
    public static final int TYPE_ACCOUNT_DETAILS = 22;
    /** What a finished request brings back: an exported link, a saved file, the account's details. */
    String link;
    String file;
    MegaAccountDetails accountDetails;

    private final int type;

    public MegaRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getFile() {
        return file;
    }

    public MegaAccountDetails getMegaAccountDetails() {
        return accountDetails;
    }
}
