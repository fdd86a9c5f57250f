// Stand-in for the MEGA SDK's Android API (nz.mega.sdk, native, not on Maven). The MEGA service
// cannot be reached here: no account is ever logged in, every request finishes with API_EACCESS and
// no node is found.
package nz.mega.sdk;

public class MegaApiAndroid extends MegaApiJava {
    public int isLoggedIn() {
        return 0;
    }

    public void login(String email, String password, MegaRequestListenerInterface listener) {
        refuse(MegaRequest.TYPE_LOGIN, listener);
    }

    public void fastLogin(String session, MegaRequestListenerInterface listener) {
        refuse(MegaRequest.TYPE_LOGIN, listener);
    }

    public void fetchNodes(MegaRequestListenerInterface listener) {
        refuse(MegaRequest.TYPE_FETCH_NODES, listener);
    }

    public void createFolder(String name, MegaNode parent, MegaRequestListenerInterface listener) {
        refuse(MegaRequest.TYPE_CREATE_FOLDER, listener);
    }

    /** The logged-in account's email: none. */
    public String getMyEmail() {
        return null;
    }

    public MegaNode getNodeByPath(String path) {
        return null;
    }

    private void refuse(int type, MegaRequestListenerInterface listener) {
        listener.onRequestFinish(this, new MegaRequest(type), new MegaError(MegaError.API_EACCESS));
    }
}
