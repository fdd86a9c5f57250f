package app.core;

import com.vallenix.fileprovider.error.FileProviderException;

import java.util.ArrayList;
import java.util.List;

public final class ApkListTask extends BaseLoadTask {
    public ArrayList apkList = new ArrayList();

    @Override
    public final void load() {
        super.load();

        try {
            List list = FileSystem.getInstance().listChildren("apk://", false);
            if (list.size() < 1)
                empty = true;
            else {
                empty = false;
                // apkList is replaced only on a non-empty result; an empty listing or an error
                // keeps its previous contents but marks empty.
                apkList.clear();
                apkList.addAll(list);
            }
        } catch (FileProviderException e) {
            e.printStackTrace();
            empty = true;
        } finally {
            // Set in finally so loaded becomes true even after a provider failure.
            loaded = true;
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    public ApkListTask(int i, int i1) {
        super(i, i1);
    }
}
