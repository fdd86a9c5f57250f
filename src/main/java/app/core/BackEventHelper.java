package app.core;

import android.window.BackEvent;

public final class BackEventHelper {

    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public BackEventHelper() {}


// 公有函数


    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {

        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }


/***********************************
 * 获取返回事件的进度
 * @param backEvent 返回事件
 */
public final float getProgress (BackEvent backEvent) {

    return backEvent.getProgress();
}


/******************************
 * 获取返回事件的滑动边缘
 * @param backEvent 返回事件
 */
public final int getSwipeEdge(BackEvent backEvent) {

    return backEvent.getSwipeEdge();
}


/***********************************
 * 获取返回事件的触摸 X 坐标
 * @param backEvent 返回事件
 */
public final float getTouchX(BackEvent backEvent) {

    return backEvent.getTouchX();
}


/**********************
 * 获取返回事件的触摸 Y 坐标
 * @param backEvent 返回事件
 */
public final float getTouchY(BackEvent backEvent) {

    return backEvent.getTouchY();
}

}
