// Stand-in for the MEGA SDK's nz.mega.sdk.MegaRequest (native SDK, not on Maven): a finished request's type.
package nz.mega.sdk;

public class MegaRequest {
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_CREATE_FOLDER = 1;
    public static final int TYPE_FETCH_NODES = 9;

    private final int type;

    public MegaRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
