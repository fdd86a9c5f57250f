/*
 * File-tree visitor with two uses, chosen by constructor. Mode 0 gathers files into a list during
 * the walk. Mode 1 registers every directory with a WatchServer as the walk leaves it. The
 * callback a mode doesn't use keeps SimpleFileVisitor's default behaviour.
 */
package app.core;

import cn.hutool.core.io.watch.WatchServer;
import cn.hutool.core.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

public final class PathVisitor extends SimpleFileVisitor {

    public final int mode;
    public final Serializable target;

    public PathVisitor(final java.io.FileFilter matcher,
                       final ArrayList list) {
        super();
        mode = 0;
        target = list;
    }

    public PathVisitor(final WatchServer server) {
        super();
        mode = 1;
        target = server;
    }

    @Override
    public FileVisitResult visitFile(Object obj, BasicFileAttributes attr) throws IOException {
        switch (mode) {
            // Adds the file when it is a .jar file (hutool's JarClassLoader test) and always continues, so files that
            // don't match never stop the walk.
            case 0:
                File file = SourceUtils.asPath(obj).toFile();
                if (file.isFile() && FileUtil.pathEndsWith(file, ".jar")) {
                    ((ArrayList) target).add(file);
                }
                return FileVisitResult.CONTINUE;
            default:
                return super.visitFile(obj, attr);
        }
    }

    @Override
    public FileVisitResult postVisitDirectory(Object obj, IOException ioe) throws IOException {
        switch (mode) {
            // This runs after a directory's entries, so subdirectories are registered before their
            // parent. Registration happens before super, which continues, or rethrows ioe when the
            // directory could not be fully read.
            case 1:
                final Path path = SourceUtils.asPath(obj);
                ((WatchServer) target).registerPath(path, 0);
                return super.postVisitDirectory(path, ioe);
            default:
                return super.postVisitDirectory(obj, ioe);
        }
    }
}
