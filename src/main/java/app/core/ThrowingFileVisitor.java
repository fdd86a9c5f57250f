package app.core;

import java.nio.file.FileVisitResult;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

public final class ThrowingFileVisitor extends SimpleFileVisitor {
    @Override
    public final FileVisitResult preVisitDirectory(Object obj, BasicFileAttributes basicFileAttributes) {
        Objects.requireNonNull(SourceUtils.asPath(obj));
        Objects.requireNonNull(basicFileAttributes);
        basicFileAttributes.fileKey();
        throw null;
    }

    @Override
    public final FileVisitResult visitFile(Object obj, BasicFileAttributes basicFileAttributes) {
        Objects.requireNonNull(SourceUtils.asPath(obj));
        Objects.requireNonNull(basicFileAttributes);
        throw null;
    }
}
