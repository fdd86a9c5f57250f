/*
 * Supplies an Animation.AnimationListener whose start, end and repeat callbacks all do nothing,
 * for callers that require a listener.
 */
package app.core;

import android.view.animation.Animation;

/**
 * 空实现的无操作监听器
 */
public final class AnimationListenerAdapter implements Animation.AnimationListener
{
    @Override
    public final void onAnimationStart(Animation p1)
    {
    }

    @Override
    public final void onAnimationEnd(Animation p1)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation p1)
    {
    }
}
