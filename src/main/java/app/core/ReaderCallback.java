package app.core;

import kotlin.jvm.functions.Function0;

/** What the reading screens answer to: menus, content, reading stops and chapter changes. */
public interface ReaderCallback {
    void upMenuView();

    void onStopReading();

    void upContent(int relativePosition, boolean resetPageOffset, Function0<kotlin.Unit> success);

    void markNeedReattach();

    void onChapterChanged();
}
