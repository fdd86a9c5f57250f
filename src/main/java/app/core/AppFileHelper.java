/*
 * File and path utilities combined with a set of interface callbacks. Static methods build paths
 * from a root plus segments, create missing directories and files, and delete trees by renaming
 * each entry before deleting it. Instances differ only in their kind number. The constants cover
 * kinds 1 to 21 except 4; getInstance lazily builds the kind-4 instance under LOCK, and the Token
 * constructor gives kind 26. Most interface methods do nothing or return a fixed value, and
 * toString has its own name only for kind 5.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppFileHelper implements TextSource, ExtractController, ProgressSink, com.bumptech.glide.load.model.ByteArrayLoader.Converter<InputStream>, Sink, Inspector, ByteCopier {
    public static final AppFileHelper TYPE_1 = new AppFileHelper(1);
    public static final AppFileHelper TYPE_2 = new AppFileHelper(2);
    public static final AppFileHelper TYPE_3 = new AppFileHelper(3);
    public static final Object LOCK = new Object();
    /**
     * Created on the first getInstance call; volatile so the assignment made under LOCK is visible
     * to other threads.
     */
    public static volatile AppFileHelper instance;
    public static final AppFileHelper TYPE_5 = new AppFileHelper(5);
    public static final AppFileHelper TYPE_6 = new AppFileHelper(6);
    public static final Helper helper = new Helper();
    public static final AppFileHelper TYPE_7 = new AppFileHelper(7);
    public static final AppFileHelper TYPE_8 = new AppFileHelper(8);
    public static final AppFileHelper TYPE_9 = new AppFileHelper(9);
    public static final AppFileHelper TYPE_10 = new AppFileHelper(10);
    public static final AppFileHelper TYPE_11 = new AppFileHelper(11);
    public static final AppFileHelper TYPE_12 = new AppFileHelper(12);
    public static final AppFileHelper TYPE_13 = new AppFileHelper(13);
    public static final AppFileHelper TYPE_14 = new AppFileHelper(14);
    public static final AppFileHelper TYPE_15 = new AppFileHelper(15);
    public static final AppFileHelper TYPE_16 = new AppFileHelper(16);
    public static final AppFileHelper TYPE_17 = new AppFileHelper(17);
    public static final AppFileHelper TYPE_18 = new AppFileHelper(18);
    public static final AppFileHelper TYPE_19 = new AppFileHelper(19);
    public static final AppFileHelper TYPE_20 = new AppFileHelper(20);
    public static final AppFileHelper TYPE_21 = new AppFileHelper(21);
    public final int kind;

    public AppFileHelper(int kind) {
        this.kind = kind;
    }

    public AppFileHelper(Token token) {
        this.kind = 26;
    }

    /**
     * Builds the path with joinPath, calls mkdirs if the directory is missing, and returns the
     * File whether or not creation worked. dir.getClass() throws NullPointerException at once on a
     * null dir.
     */
    public static File ensureDir(File dir, String... parts) {
        dir.getClass();
        File target = new File(joinPath(dir, parts));
        if(!target.exists()) {
            target.mkdirs();
        }

        return target;
    }

    /**
     * Returns only the result of the final deletion of the given path; failures on children are
     * ignored. A null listing (not a directory, or unreadable) returns false without deleting
     * anything.
     */
    public static boolean deleteRecursively(File file) {
        if(file.isFile()) {
            return renameAndDelete(file);
        } else {
            File[] children = file.listFiles();
            if(children == null) {
                return false;
            } else {
                if(children.length == 0) {
                    return renameAndDelete(file);
                } else {
                    File[] childArr = children;
                    int childCnt = children.length;

                    // Each child is deleted recursively and then passed to renameAndDelete, so the
                    // directory is emptied before it is removed.
                    for(int childRes = 0; childRes < childCnt; ++childRes) {
                        File child = childArr[childRes];
                        child.getClass();
                        deleteRecursively(child);
                        renameAndDelete(child);
                    }
                }

                return renameAndDelete(file);
            }
        }
    }

    /**
     * Returns false when the path does not exist; a null path throws NullPointerException from
     * getClass().
     */
    public static boolean deleteDirPath(String path) {
        path.getClass();
        File target = new File(path);
        return target.exists()?deleteRecursively(target):false;
    }

    // Renames before deleting so the old path is released at once.
    public static boolean renameAndDelete(File file) {
        // Example: "/sdcard/tmp" is renamed to "/sdcard/tmp" followed by the current milliseconds,
        // such as "/sdcard/tmp123456". If the rename fails, the new name does not exist, so delete
        // returns false and the original stays in place.
        File saved = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(saved);
        return saved.delete();
    }

    /**
     * Both the null check and the assignment happen while LOCK is held, so concurrent first calls
     * still share one object.
     */
    public static AppFileHelper getInstance() {
        synchronized(LOCK) {
            if(instance == null) {
                instance = new AppFileHelper(4);
            }

            return instance;
        }
    }

    @Override
    public String getRootPath() {
        return "/data/data/";
    }

    /**
     * Appends each non-empty segment, preceded by a separator, to the root's absolute path.
     * Example on a "/" system: root "/data" with segments "a", "", "b" gives "/data/a/b".
     */
    public static String joinPath(File root, String... segments) {
        root.getClass();
        StringBuilder sb = new StringBuilder(root.getAbsolutePath());
        String[] segArr = segments;
        int segCnt = segments.length;

        for(int segIdx = 0; segIdx < segCnt; ++segIdx) {
            String segment = segArr[segIdx];
            if(segment.length() > 0) {
                sb.append(File.separator).append(segment);
            }
        }

        return sb.toString();
    }

    public File ensureFile(File root, String... segments) {
        root.getClass();
        return this.createFile(joinPath(root, segments));
    }

    /**
     * Parent directories are created first because createNewFile does not create them. A bare name
     * with no parent skips that step.
     */
    public synchronized File createFile(String path) {
        path.getClass();
        File target = new File(path);

        try {
            if(!target.exists()) {
                String dirPath = target.getParent();
                if(dirPath != null) {
                    File dir = new File(dirPath);
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                }

                target.createNewFile();
            }
        } catch (IOException ioEx) {
            // the file is returned even if it could not be created
        }

        return target;
    }

    @Override
    public boolean isAllowed(String str) {
        return true;
    }

    @Override
    public void reportProgress(String name, long value, int code) {
    }

    @Override
    public byte[] copyFrom(byte[] src, int offset, int length) {
        // An offset or length outside src makes arraycopy throw IndexOutOfBoundsException.
        byte[] data = new byte[length];
        System.arraycopy(src, offset, data, 0, length);
        return data;
    }

    @Override
    public InputStream convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void setFlag(String name, boolean value) {
    }

    @Override
    public void setCompleted(long value) {
    }

    @Override
    public String getPassword() {
        return "PASSWORD_PLACEHOLDER";
    }

   /**
    * Prefixes "WM-" and keeps at most the first 20 characters, so the tag never exceeds 23
    * characters. Example: "ProcessDownloadsWorkerTask" gives "WM-ProcessDownloadsWork".
    */
   public static String workerTag(String operation) {
      int fullLength = operation.length();
      StringBuilder out = new StringBuilder(23);
      out.append("WM-");
      if(fullLength >= 20) {
         out.append(operation.substring(0, 20));
      } else {
         out.append(operation);
      }

      return out.toString();
   }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void onItem(String name) {
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onCode(int code) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public String toString() {
        switch(this.kind) {
           case 5:
              return "NoDeclaredBrand";
           default:
              return super.toString();
        }
    }
}
