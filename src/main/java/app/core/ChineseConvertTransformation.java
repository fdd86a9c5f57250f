/*
 * Applies the inner transformation, or passes the source through when there is none, and then runs
 * EmojiCompat processing over the whole result once EmojiCompat reports a successful load. Focus
 * changes go only to the inner method.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

// 包装另一个 TransformationMethod，并在其结果上叠加 EmojiManager 的转换。
public final class ChineseConvertTransformation implements TransformationMethod {
    public final TransformationMethod inner;

    public ChineseConvertTransformation(TransformationMethod inner) {
        this.inner = inner;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // 编辑模式下原样返回。
        if (view.isInEditMode()) return source;

        CharSequence result = inner != null ? inner.getTransformation(source, view) : source;
        // Returning early on null keeps length() and processing from running on a null result.
        if (result == null) return null;

        // 状态不为 1 时不做转换。
        if (EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return result;
        }

        EmojiCompat manager = EmojiCompat.get();
        return manager.process(result, 0, result.length());
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                               int direction, Rect previouslyFocusedRect) {
        // With no inner method, focus changes are simply ignored.
        if (inner != null) {
            inner.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
