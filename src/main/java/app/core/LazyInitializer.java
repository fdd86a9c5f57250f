package app.core;

import android.os.Bundle;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.zalratec.office.system.IOfficeStyleProvider;

import kotlin.jvm.functions.Function0;

// 文档阅读页按需取的值, 按 kind: 0 根布局 (MotionLayout), 1 交给引擎的界面配置 (页面背景色), 2 打开时的附加参数
public final class LazyInitializer implements Function0<Object> {

    public final Object owner;

    public final int kind;

    public LazyInitializer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        OfficeViewerActivity activity = (OfficeViewerActivity) owner;
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.ll_root_content);
            case 1:
                return new IOfficeStyleProvider.UIConfig(CommonUtils.resolveColorAttr(activity, android.R.attr.colorBackground));
            default: {
                Bundle extras = activity.getIntent().getExtras();
                return extras != null ? extras : new Bundle();
            }
        }
    }
}
