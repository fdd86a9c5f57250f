/*
 * Holds one path and returns it inside a fixed record string whose other fields always print as 0
 * or null.
 */
package app.core;

public final class FilePathBean {
    public String path;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FilePathBean [id=0, rootPath=null, path=");
        return StringHelper.appendAndGet(path, ", sourceType=0, updateTime=0, hierchy=0]", builder);
    }
}
