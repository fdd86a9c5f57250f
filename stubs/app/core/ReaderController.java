// Stand-in for the office engine's reader control (the engine that opens documents is not served): the calls FileOperationTask makes on it.
package app.core;

public interface ReaderController {

    /** The reader's settings and texts. */
    interface Config {
        String getLocalString(String key);

        void error(int code);

        boolean isPopUpErrorDlg();
    }

    Config getConfig();

    void setState(int key, Object value);

    void finish();
}
