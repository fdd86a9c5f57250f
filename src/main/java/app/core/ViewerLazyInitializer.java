package app.core;

import android.graphics.Color;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;

import kotlin.jvm.functions.Function0;

// 阅读器里按需创建的值, 按 kind: 0 当前匹配的高亮色, 1 取不到主题色时的备用色, 2 阅读器本身, 3 其他匹配的高亮色
public final class ViewerLazyInitializer implements Function0<Object> {

    public final MarkdownViewerActivity activity;

    public final int kind;

    public ViewerLazyInitializer(MarkdownViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // the selected match: opaque orange
                return activity.isDarkTheme() ? Color.rgb(0xF5, 0x7C, 0x00) : Color.rgb(0xFF, 0x98, 0x00);
            case 1:
                return activity.isDarkTheme() ? Color.DKGRAY : Color.LTGRAY;
            case 3:
                // the other matches: translucent yellow, so the text stays readable
                return activity.isDarkTheme() ? Color.argb(0x80, 0xFF, 0xEB, 0x3B) : Color.argb(0x99, 0xFF, 0xEB, 0x3B);
            default:
                return activity;
        }
    }
}
