/*
 * Runnable whose taskType picks one of two steps for a MegaFileSystem: type 0 starts MegaAuth
 * initialization with the app instance and hands it a type-1 task; any other type wakes one thread
 * waiting on the file system's monitor and installs a new MegaDriveHelper.
 */
package app.core;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.impl.netfs.mega.MegaClient;
import com.vallenix.fileprovider.impl.netfs.mega.MegaFileSystem;

public final class MegaTask implements Runnable{

    public final int taskType;
    public final MegaFileSystem owner;
    public MegaTask(MegaFileSystem paramMegaFileSystem, int taskType){
        this.taskType = taskType;
        this.owner = paramMegaFileSystem;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        MegaFileSystem _this = this.owner;
        switch (type){

            case 0: {
                MegaClient client = MegaAuth.instance;
                MegaAuth.init(App.instance, new MegaTask(_this, 1));
                return;
            }
            default:
                // notify requires holding the owner's monitor; the woken thread can only return
                // from wait after this block releases it, so by then it sees the new helper.
                synchronized ((Object) _this) {
                    ((Object) _this).notify();
                    _this.helper = new com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper();
                }
                return;
        }
    }

}
