package app.core;

import java.util.Comparator;

/**
 * Orders a file list with folders first. sortType 0 is by name, 1 by type (extension, then
 * name), 2 by size, 3 by date; direction 1 is ascending, -1 descending. The popup tells the
 * first three apart by their classes (ListViewMode, GridViewMode, DetailViewMode), which create()
 * builds.
 */
public class FileComparator implements Comparator<DataBuffer> {
    public final int sortType;
    public final int direction;

    public FileComparator(int sortType, int direction) {
        this.sortType = sortType;
        this.direction = direction;
    }

    public static FileComparator create(int sortType, int direction) {
        switch (sortType) {
            case 0:
                return new ListViewMode(direction);
            case 1:
                return new GridViewMode(direction);
            case 2:
                return new DetailViewMode(direction);
            default:
                return new FileComparator(3, direction);
        }
    }

    @Override
    public int compare(DataBuffer a, DataBuffer b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        int result;
        switch (sortType) {
            case 1:
                result = PathUtils.getExtension(a.getName()).compareTo(PathUtils.getExtension(b.getName()));
                break;
            case 2:
                result = Long.compare(a.length(), b.length());
                break;
            case 3:
                result = Long.compare(a.lastModified(), b.lastModified());
                break;
            default:
                result = 0;
        }
        if (result == 0) {
            result = String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
        return direction < 0 ? -result : result;
    }
}
