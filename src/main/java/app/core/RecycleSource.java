package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The recycle bin (recycle://): the deleted entries of every storage root, each kept under its own
 * name in a numbered folder of <root>/.expp/recycle/, as the toolbar's "restore all" finds them
 * (other folders there are not the bin's).
 */
public final class RecycleSource extends MediaSource {

    public RecycleSource() {
        super(PathUtils.TYPE_RECYCLE);
    }

    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        Set<File> bins = new LinkedHashSet<>();
        bins.add(new File(ClipboardLabel.getRootPath(), PathUtils.RECYCLE_DIR));
        for (String root : PathUtils.getStorageRoots()) {
            bins.add(new File(root, PathUtils.RECYCLE_DIR));
        }
        List entries = new ArrayList();
        for (File bin : bins) {
            File[] folders = bin.listFiles(folder -> folder.isDirectory() && folder.getName().matches("\\d+"));
            for (File folder : folders == null ? new File[0] : folders) {
                File[] deleted = folder.listFiles(file -> !".origin".equals(file.getName()));
                for (File file : deleted == null ? new File[0] : deleted) {
                    entries.add(FileSystem.fromPath(file.getPath()));
                }
            }
        }
        return entries;
    }
}
