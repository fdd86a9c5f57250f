package app.core;

import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;

// 存储分析页的两种任务: (页面, 2|3) 在界面线程收起加载动画 (3: 加载失败, 没有结果); (分析器, 路径, 卡片, 数据) 在后台线程按卡片重新分析该路径
public final class ResultTask extends Thread {

    public final int kind;

    public final AceAnalyzeActivity activity;

    public final AnalyzeResultLoader presenter;

    public final String path;

    public final int cardKey;

    public final Intent data;

    // the card's name; an empty label starts nothing
    public String label;

    public ResultListener listener;

    public ResultTask(AceAnalyzeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.presenter = null;
        this.path = null;
        this.cardKey = -1;
        this.data = null;
    }

    public ResultTask(AnalyzeResultLoader presenter, String path, int cardKey, Intent data) {
        this.kind = 0;
        this.activity = presenter.activity;
        this.presenter = presenter;
        this.path = path;
        this.cardKey = cardKey;
        this.data = data;
        this.label = path;
    }

    @Override
    public void run() {
        if (presenter != null) {
            // The card's result changed in the screen it opened: the path is analysed again
            String target = path != null ? path : activity.currentPath;
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    presenter.loadPath(target);
                }
            });
            return;
        }
        // Loading is over: the animation gives way to the results
        activity.loadingDone = true;
        activity.loadingContentView.setVisibility(View.GONE);
        activity.analysisContainer.setVisibility(kind == 3 ? View.GONE : View.VISIBLE);
    }
}
