/*
 * Gives several widget types accessibility behaviour from one delegate class: an integer kind
 * fixed at construction selects a switch case in each override, and that case casts target to the
 * widget type it expects, so a kind paired with the wrong target fails with ClassCastException.
 * Kinds 3 and 7 serve drawer layouts, 6 and 8 view pagers, 0 and 1 dismissible bars and dialogs, 2
 * and 4 checkable buttons and menu items, and 5 recycler items. Kinds without a case go to the
 * base class, except in onInitializeAccessibilityNodeInfo, whose default case treats target as a
 * ViewPager.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.rennenia.editor.v2.view.TabViewPager;
import com.rennenia.editor.v2.widget.TranslucentDrawerLayout;

import java.util.WeakHashMap;

/**
 * 按类型分派的无障碍代理
 */
public final class AccessibilityDelegateAdapter extends DelegateBase
{
    /**
     * Stored as Object, so nothing checks at construction that it matches kind; the check happens
     * as a cast when a case runs.
     */
    public final Object target;
    /**
     * Chosen by the constructor: 3 for DrawerLayout, 7 for TranslucentDrawerLayout, or any value
     * passed to the generic constructor.
     */
    public final int kind;

    /**
     * Fixes kind 7, so every switch treats target as a TranslucentDrawerLayout.
     */
    public AccessibilityDelegateAdapter(TranslucentDrawerLayout layout)
    {
        super();
        kind = 7;
        target = layout;
        new Rect();
    }

    /**
     * Both drawer kinds consume window-state changes, returning true without calling the default
     * delegate; other event types go to that delegate and its answer is returned.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event)
    {
        int kind = this.kind;
        View.AccessibilityDelegate delegate = this.defaultDelegate;
        boolean handled = true;
        Object target = this.target;
        switch (kind) {
            case 3: {
                DrawerLayout layout = (DrawerLayout) target;
                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    event.getText();
                    View drawer = layout.g();
                    if (drawer != null) {
                        int gravity = layout.j(drawer);
                        WeakHashMap viewMap = ViewHelper.viewMap;
                        Gravity.getAbsoluteGravity(gravity, layout.getLayoutDirection());
                    }
                } else {
                    handled = delegate.dispatchPopulateAccessibilityEvent(view, event);
                }
                return handled;
            }
            case 7: {
                TranslucentDrawerLayout layout = (TranslucentDrawerLayout) target;
                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    event.getText();
                    int[] attrs = TranslucentDrawerLayout.ATTRS;
                    // findOpenDrawer may return null; the layout-params cast then never runs.
                    View drawer = layout.findOpenDrawer();
                    if (drawer != null) {
                        // The returned child's layout params are cast to DrawerLayoutParams, so a
                        // child with another params type fails here.
                        int gravity = ((DrawerLayoutParams) drawer.getLayoutParams()).gravity;
                        WeakHashMap viewMap = ViewHelper.viewMap;
                        Gravity.getAbsoluteGravity(Gravity.getAbsoluteGravity(gravity, layout.getLayoutDirection()),
                                layout.getLayoutDirection());
                    }
                } else {
                    handled = delegate.dispatchPopulateAccessibilityEvent(view, event);
                }
                return handled;
            }
            // Kinds other than 3 and 7 keep the base behaviour.
            default:
                return super.dispatchPopulateAccessibilityEvent(view, event);
        }
    }

    /**
     * Every case runs the base initialization first and then overwrites class name, checked state
     * or scroll data on the same event.
     */
    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
    {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                super.onInitializeAccessibilityEvent(view, event);
                event.setChecked(((CheckableImageButton) target).d);
                return;
            case 3:
                super.onInitializeAccessibilityEvent(view, event);
                // Kind 7 reports the same class name through DrawerLayout.class, so both drawer
                // kinds look alike to accessibility services.
                event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            case 6: {
                TabViewPager pager = (TabViewPager) target;
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName(ViewPager.class.getName());
                AccessibilityRecord record = event;
                PagerAdapter adapter = pager.adapter;
                // Scrollable needs more than one page: a null adapter or a count of 0 or 1 gives
                // false, a count of 2 gives true.
                record.setScrollable(adapter != null && adapter.getCount() > 1);
                // Item count and indices are set only for scroll events and only while an adapter
                // is attached; from and to both get currentItem, so the event names a single page.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                    PagerAdapter currentAdapter = pager.adapter;
                    if (currentAdapter != null) {
                        record.setItemCount(currentAdapter.getCount());
                        record.setFromIndex(pager.currentItem);
                        record.setToIndex(pager.currentItem);
                    }
                }
                return;
            }
            case 7:
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName(DrawerLayout.class.getName());
                return;
            case 8: {
                ViewPager pager = (ViewPager) target;
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName(ViewPager.class.getName());
                // Mirrors kind 6, reading the adapter and index from the ViewPager's e and f
                // fields.
                PagerAdapter adapter = pager.e;
                event.setScrollable(adapter != null && adapter.getCount() > 1);
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                    PagerAdapter currentAdapter = pager.e;
                    if (currentAdapter != null) {
                        event.setItemCount(currentAdapter.getCount());
                        event.setFromIndex(pager.f);
                        event.setToIndex(pager.f);
                    }
                }
                return;
            }
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    /**
     * Most cases let the default delegate fill the raw node first and then adjust flags and
     * actions; kind 5 instead passes the whole wrapper to the host's original delegate.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info)
    {
        int kind = this.kind;
        Object target = this.target;
        View.AccessibilityDelegate delegate = this.defaultDelegate;
        switch (kind) {
            // The dismiss action is always offered here, matching the dismiss handling of kind 0
            // in performAccessibilityAction.
            case 0: {
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                node.setDismissable(true);
                return;
            }
            case 1: {
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                // Dismiss is offered only while the dialog is cancelable;
                // performAccessibilityAction checks the flag again, so a change between the two
                // calls is respected.
                if (((DismissibleDialog) target).cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    node.setDismissable(true);
                } else {
                    node.setDismissable(false);
                }
                return;
            }
            case 2: {
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                CheckableImageButton button = (CheckableImageButton) target;
                node.setCheckable(button.e);
                node.setChecked(button.d);
                return;
            }
            case 3: {
                int[] attrs = DrawerLayout.A;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                // Drawer nodes report neither focusable nor focused, and both focus actions are
                // removed, so the node offers no way to move focus onto the container itself.
                node.setFocusable(false);
                node.setFocused(false);
                info.removeAction(AccessibilityActionWrapper.ACTION_FOCUS);
                info.removeAction(AccessibilityActionWrapper.ACTION_CLEAR_FOCUS);
                return;
            }
            case 4: {
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                node.setCheckable(((NavigationMenuItemView) target).x);
                return;
            }
            case 5: {
                ItemAccessibilityHost host = (ItemAccessibilityHost) target;
                host.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                RecyclerView recyclerView = host.recyclerView;
                // The position may be RecyclerView.NO_POSITION for a view not bound to an item; it
                // is passed on unchanged.
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerAdapter adapter = recyclerView.getAdapter();
                // Adapters that are not PositionAwareAdapter get no per-item callback.
                if (adapter instanceof PositionAwareAdapter) {
                    ((PositionAwareAdapter) adapter).onInitializeItemAccessibility(childAdapterPosition);
                }
                return;
            }
            case 6: {
                delegate.onInitializeAccessibilityNodeInfo(view, info.node);
                info.setClassName(ViewPager.class.getName());
                TabViewPager pager = (TabViewPager) target;
                PagerAdapter adapter = pager.adapter;
                // Same more-than-one-page rule as the event; scroll actions are added separately
                // from canScrollHorizontally, so on the first of three pages only forward is
                // offered.
                info.setScrollable(adapter != null && adapter.getCount() > 1);
                if (pager.canScrollHorizontally(1)) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
                if (pager.canScrollHorizontally(-1)) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                return;
            }
            case 7: {
                int[] attrs = TranslucentDrawerLayout.ATTRS;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                info.setClassName(DrawerLayout.class.getName());
                node.setFocusable(false);
                node.setFocused(false);
                info.removeAction(AccessibilityActionWrapper.ACTION_FOCUS);
                info.removeAction(AccessibilityActionWrapper.ACTION_CLEAR_FOCUS);
                return;
            }
            // Reached by kind 8 and any kind without a case, all of which must hold a ViewPager
            // target or the cast fails.
            default: {
                delegate.onInitializeAccessibilityNodeInfo(view, info.node);
                info.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) target;
                PagerAdapter adapter = pager.e;
                info.setScrollable(adapter != null && adapter.getCount() > 1);
                if (pager.canScrollHorizontally(1)) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
                if (pager.canScrollHorizontally(-1)) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                return;
            }
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event)
    {
        int kind = this.kind;
        View.AccessibilityDelegate delegate = this.defaultDelegate;
        switch (kind) {
            // Drawer kinds hand the request straight to the default delegate rather than to the
            // base class override.
            case 3: {
                int[] attrs = DrawerLayout.A;
                return delegate.onRequestSendAccessibilityEvent(group, child, event);
            }
            case 7: {
                int[] attrs = TranslucentDrawerLayout.ATTRS;
                return delegate.onRequestSendAccessibilityEvent(group, child, event);
            }
            default:
                return super.onRequestSendAccessibilityEvent(group, child, event);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments)
    {
        int kind = this.kind;
        boolean handled = true;
        Object target = this.target;
        switch (kind) {
            // Dismiss always calls dispatchDismiss(3) and returns true; other actions go to the
            // base class.
            case 0:
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((TransientBar) (Dismissible) target).dispatchDismiss(3);
                } else {
                    handled = super.performAccessibilityAction(view, action, arguments);
                }
                return handled;
            case 1:
                // A dismiss on a non-cancelable dialog is not consumed and falls through to the
                // base class, which decides the result.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    DismissibleDialog dialog = (DismissibleDialog) target;
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return handled;
                    }
                }
                handled = super.performAccessibilityAction(view, action, arguments);
                return handled;
            case 5:
                // The host's original delegate decides the action alone; the base class is not
                // consulted.
                return ((ItemAccessibilityHost) target).originalDelegate.performAccessibilityAction(view, action, arguments);
            case 6: {
                TabViewPager pager = (TabViewPager) target;
                // The base class gets the first chance; only if it declines does a scroll action
                // move one page, e.g. currentItem 2 with backward goes to 1 and returns true.
                if (!super.performAccessibilityAction(view, action, arguments)) {
                    if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                        // Backward at the left edge, or any other action the base class declined,
                        // returns false.
                        if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || !pager.canScrollHorizontally(-1)) {
                            return false;
                        }
                        pager.setCurrentItem(pager.currentItem - 1);
                    } else {
                        if (!pager.canScrollHorizontally(1)) {
                            return false;
                        }
                        pager.setCurrentItem(pager.currentItem + 1);
                    }
                }
                return true;
            }
            case 8: {
                ViewPager pager = (ViewPager) target;
                // Same one-page scrolling as kind 6, stepping from the ViewPager's f field.
                if (!super.performAccessibilityAction(view, action, arguments)) {
                    if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                        if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || !pager.canScrollHorizontally(-1)) {
                            return false;
                        }
                        pager.setCurrentItem(pager.f - 1);
                    } else {
                        if (!pager.canScrollHorizontally(1)) {
                            return false;
                        }
                        pager.setCurrentItem(pager.f + 1);
                    }
                }
                return true;
            }
            default:
                return super.performAccessibilityAction(view, action, arguments);
        }
    }

    /**
     * The caller picks kind and must pass a target of the type that kind's cases cast to.
     */
    public AccessibilityDelegateAdapter(Object target, int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 3, so every switch treats target as an AndroidX DrawerLayout.
     */
    public AccessibilityDelegateAdapter(DrawerLayout layout)
    {
        super();
        kind = 3;
        target = layout;
        new Rect();
    }
}
