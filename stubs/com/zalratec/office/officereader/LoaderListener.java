// Stand-in for the office document engine's host callbacks (com.zalratec.office, a renderer engine, not served):
// what the engine asks of the screen that shows a document.
package com.zalratec.office.officereader;

import android.graphics.Rect;
import android.view.View;
import com.zalratec.office.system.IOfficeStyleProvider;

public interface LoaderListener {

    IOfficeStyleProvider.UIConfig getOfficeUIconfig();

    Rect getContentVisibleRect();

    void setupWindow();

    void applyTheme();

    void onOpenSuccess(View view, byte type);

    void onOpenFailed(Object error);

    void onPageChange(int page, int pageCount);

    void onUpdateActionBar();

    void readFinish();

    void showProgressBar(boolean visible);
}
