/*
 * DiffUtil-style callback comparing the old and new chapter lists held in a DiffSnapshot. Item
 * identity is strict: book URL, chapter URL, VIP and paid flags, title, tag and volume flag must
 * all match. Content sameness then depends only on the chapter index. Two null entries count as
 * the same; a null paired with a non-null never does. The list sizes come straight from the
 * snapshot, so the lists must not change while a diff runs.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import com.github.solvolix.data.entities.BookChapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterDiffCallback extends DiffUtil.Callback {
    public final DiffSnapshot holder;

    public ChapterDiffCallback(DiffSnapshot snapshot) {
        holder = snapshot;
    }

    public final void onItemRangeChanged(int oldPosition, int newPosition) {
        // When both entries are non-null this returns after reading settings.extra; otherwise it
        // calls WindowInsetsHelper.preventInstantiation.
        DiffSnapshot snapshot = holder;
        Object object = snapshot.oldItems.get(oldPosition);
        Object object2 = snapshot.newItems.get(newPosition);
        if (object != null && object2 != null) {
            Object extra = snapshot.source.settings.getDiffCallback();
            return;
        }
        WindowInsetsHelper.preventInstantiation();
    }

    @Override
    public final int getNewListSize() {
        return this.holder.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.holder.oldItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        DiffSnapshot snapshot = this.holder;
        Object object = snapshot.oldItems.get(oldPosition);
        Object object2 = snapshot.newItems.get(newPosition);
        if (object != null && object2 != null) {
            Object extra = snapshot.source.settings.getDiffCallback();
            BookChapter chapter = (BookChapter) object;
            BookChapter chapter2 = (BookChapter) object2;
            if (!(Intrinsics.areEqual(chapter.getBookUrl(), chapter2.getBookUrl())
                    && Intrinsics.areEqual(chapter.getUrl(), chapter2.getUrl()) && chapter.isVip() == chapter2.isVip() && chapter.isPay() == chapter2.isPay() && Intrinsics.areEqual(chapter.getTitle(), chapter2.getTitle()) && Intrinsics.areEqual(chapter.getTag(), chapter2.getTag()) && chapter.isVolume() == chapter2.isVolume())) {
                return false;
            }
        } else if (object != null || object2 != null) {
            WindowInsetsHelper.preventInstantiation();
            return false;
        }
        return true;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        DiffSnapshot snapshot = this.holder;
        Object object = snapshot.oldItems.get(oldPosition);
        Object object2 = snapshot.newItems.get(newPosition);
        if (object != null && object2 != null) {
            Object extra = snapshot.source.settings.getDiffCallback();
            // Reached only for items already judged the same, so a differing index alone marks the
            // chapter as changed.
            if (((BookChapter) object).getIndex() != ((BookChapter) object2).getIndex()) {
                return false;
            }
        } else if (object != null || object2 != null) {
            return false;
        }
        return true;
    }
}
