package app.core;

import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import io.noties.markwon.Markwon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;

// Markdown 文本的异步设置: 在后台线程预先排版, 回到界面线程时只有最新一次的结果被显示, 然后隐藏进度并加载广告位
public final class MarkdownTextSetter implements Markwon.TextSetter {

    public final Function0 onShown;

    public final Function0 onAfterShown;

    // bumped for every new text; a layout finished for an older one is dropped
    public final AtomicLong generation = new AtomicLong();

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("MarkdownLayout"));

    public MarkdownTextSetter(Function0 onShown, Function0 onAfterShown) {
        this.onShown = onShown;
        this.onAfterShown = onAfterShown;
    }

    @Override
    public void setText(TextView textView, Spanned markdown, TextView.BufferType bufferType, Runnable onComplete) {
        long current = generation.incrementAndGet();
        PrecomputedTextCompat.Params params = TextViewCompat.getTextMetricsParams(textView);
        executor.execute(() -> {
            PrecomputedTextCompat precomputed = PrecomputedTextCompat.create(markdown, params);
            textView.post(() -> {
                if (current != generation.get()) {
                    return;
                }
                TextViewCompat.setPrecomputedText(textView, precomputed);
                onComplete.run();
                onShown.invoke();
                onAfterShown.invoke();
            });
        });
    }
}
