/*
 * One Predicate class in which kind, fixed by the constructor, picks the test: kind 0 checks
 * DataBuffer items, kinds 1 and 2 check characters, and kind 3, kind 4 and any other value check
 * reflected Methods. The caller must pass the object type that matches its kind, or the cast
 * throws ClassCastException.
 */
package app.core;

import cn.hutool.core.util.ModifierUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                DataBuffer dataBuffer = (DataBuffer) obj;
                // Only buffers flagged as empty-file candidates are tested, and all others pass. A
                // candidate passes only if its path is absolute and names an empty regular file.
                if (Boolean.TRUE.equals(
                        dataBuffer.getAttribute("analysis_empty_file_candidate"))) {
                    String path = dataBuffer.getPath();
                    return path != null && path.startsWith("/")
                           && MiscUtils.isEmptyRegularFile(new File(path));
                }

                return true;
            case 1:
                // Unboxing the Character throws NullPointerException on a null element.
                return CommonAppUtils.isInvisibleOrSpace((Character) obj);
            case 2:
                // hutool CsvParser.addField: the line ends trimmed after a field's closing quote.
                return (Character) obj == '\n' || (Character) obj == '\r';
            case 3:
                return ModifierUtil.hasModifier((Method) obj, ModifierUtil.ModifierType.STATIC);
            case 4:
                // hutool EnumConverter's valueOf-like methods: one parameter, not valueOf itself.
                return ((Method) obj).getParameterCount() == 1;
            default:
                // Any kind other than 0 to 4 rejects methods named valueOf and accepts all other
                // methods.
                return !"valueOf".equals(((Method) obj).getName());
        }
    }

    public ItemFilter(int kind) {
        this.kind = kind;
    }
}
