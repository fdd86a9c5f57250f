package app.core;

import java.util.function.Predicate;

/** Accepts the entries named baseName + extension (a subtitle beside its video), case ignored. */
public final class FileFilter implements Predicate<Object> {
    public String extension;
    public String baseName;

    @Override
    public boolean test(Object entry) {
        String name = ((DataBuffer) entry).getName();
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase();
        return (this.baseName == null || lower.startsWith(this.baseName.toLowerCase()))
                && (this.extension == null || lower.endsWith(this.extension.toLowerCase()));
    }
}
