/*
 * Models an ID3 chapter table-of-contents frame as an immutable value. The constructor fixes the
 * CTOC frame identifier and stores the element id, the ordering and top-level flags, the child ids
 * and the nested frames, while equals and hashCode compare frames by value.
 */
package app.core;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class ChapterTocFrame extends Id3Frame {

    public final String elementId;

    public final boolean isOrdered;

    public final boolean isTopLevel;

    public final String[] childElementIds;

    public final Id3Frame[] subFrames;


// 构造函数


    public ChapterTocFrame(
            String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {

        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }


// 公有函数


    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ChapterTocFrame other = (ChapterTocFrame) obj;

        // Arrays are compared element by element, so two frames holding separate but equal
        // child-id arrays are equal.
        return isOrdered == other.isOrdered && isTopLevel == other.isTopLevel && elementId.equals(other.elementId) && Arrays.equals(childElementIds, other.childElementIds) && Arrays.equals(subFrames, other.subFrames);
    }


    @Override
    public int hashCode() {

        // The arrays are left out of the hash, which stays consistent with equals because equal
        // frames share the flags and id used here.
        int result = 17;
        result = 31 * result + (isOrdered ? 1 : 0);
        result = 31 * result + (isTopLevel ? 1 : 0);
        result = 31 * result + elementId.hashCode();
        return result;
    }
}
