/*
 * Redirects keyboard and D-pad focus moves so that focus never lands inside a page of the
 * activity's page container other than the one being shown. Both focusSearch overrides first let
 * the framework pick a candidate, then pass it to findFocusTarget, and keep the framework's choice
 * whenever that returns null. findFocusTarget reads all of its state from the shared
 * MainActivity.instance: the page container, the navigation menu flags and views, the current
 * fragment and the default focus view. The view also reports key events that throw
 * IllegalStateException as handled, and posts a task to the activity once, after its first draw.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ExpandableListView;

import com.vallenix.fileexplorer.MainActivity;

import app.core.ActivityResultSink;
import app.core.FocusContainerLayout;
import app.core.FtpServerFragment;
import app.core.HomePage;
import app.core.MainActivityTask2;
import app.core.NavigationMenu;
import app.core.RecyclingWorkspace;

public class AceRsFocusContainerView extends FocusContainerLayout {
    public AceRsFocusContainerView(Context context) {
        super(context, null, 6, 0);
    }

    public AceRsFocusContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 4, 0);
    }

    public AceRsFocusContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Walks up from the candidate view and, for each ancestor, scans the page container's children
     * for a match. The first matching page decides the result. If it is the current page, null
     * keeps the candidate. If it is another page, a replacement is picked by direction. If no
     * ancestor is a page, the result is null. With no candidate view, focus goes to the navigation
     * menu when it is enabled, shown and visible, or otherwise to the activity's default focus
     * view. Any exception yields null.
     */
    public static View findFocusTarget(View view, View focused, int direction) {
        try {
            MainActivity mainActivity = MainActivity.instance;
            if (mainActivity != null && view != null) {
                int childCount = mainActivity.pageContainer.getChildCount();
                for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                    boolean hasContent = false;
                    int pageIndex;
                    // The loop has an empty body and only advances pageIndex, so pageIndex equal
                    // to childCount means this ancestor is not a page.
                    for (pageIndex = 0; pageIndex < childCount && !parent.equals(mainActivity.pageContainer.getChildAt(pageIndex)); pageIndex++) {
                    }
                    if (pageIndex < childCount) {
                        if (mainActivity.pageContainer.getCurrentChildIndex() == pageIndex) {
                            return null;
                        }
                        // The found view lies in a page other than the current one: pick a target by direction
                        View target;
                        // 17 is View.FOCUS_LEFT. The menu's list view is preferred, with the
                        // menu's root view used when there is no list.
                        if (direction == 17) {
                            // Left goes to the navigation menu only
                            // when navigation is enabled, not hidden and its view is shown.
                            if (!mainActivity.navigationEnabled || mainActivity.navigationHidden || mainActivity.navigationMenu == null || mainActivity.navigationMenuView.getVisibility() != View.VISIBLE) {
                                target = null;
                            } else {
                                NavigationMenu navigationMenu = mainActivity.navigationMenu;
                                ExpandableListView expandableListView = navigationMenu.listView;
                                target = expandableListView == null ? navigationMenu.rootView : expandableListView;
                            }
                        } else if (direction == 33) {
                            if (mainActivity.pageContainer != null) {
                                ActivityResultSink currentFragment = mainActivity.getCurrentFragment();
                                if (currentFragment != null) {
                                    try {
                                        if (currentFragment instanceof HomePage || currentFragment instanceof FtpServerFragment || currentFragment.getItemCount() > 0) {
                                            hasContent = true;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            if (hasContent) {
                                target = mainActivity.pageContainer.getChildAt(mainActivity.pageContainer.getCurrentChildIndex());
                            } else {
                                target = mainActivity.getDefaultFocusView() != null ? mainActivity.getDefaultFocusView() : null;
                            }
                        } else if (direction == 130) {
                            if (mainActivity.pageContainer != null) {
                                ActivityResultSink currentFragment = mainActivity.getCurrentFragment();
                                if (currentFragment != null) {
                                    try {
                                        if (currentFragment instanceof HomePage || currentFragment instanceof FtpServerFragment || currentFragment.getItemCount() > 0) {
                                            hasContent = true;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            if (hasContent) {
                                target = mainActivity.pageContainer.getChildAt(mainActivity.pageContainer.getCurrentChildIndex());
                            } else {
                                mainActivity.handleEmptyFocusDown();
                                target = null;
                            }
                        } else if (direction == 66 && mainActivity.pageContainer != null) {
                            RecyclingWorkspace pageContainer = mainActivity.pageContainer;
                            target = pageContainer.getChildAt(pageContainer.getCurrentChildIndex());
                        } else {
                            target = null;
                        }
                        // A target is used only if it or a descendant can take focus. Otherwise
                        // focus stays on the view it started from, or on the activity's current
                        // focus when focusSearch(int) passed no view, so it cannot move into the
                        // hidden page.
                        if (target != null && target.hasFocusable()) {
                            return target;
                        }
                        return focused == null ? mainActivity.getCurrentFocus() : focused;
                    }
                }
                return null;
            }
            if (mainActivity.navigationEnabled && !mainActivity.navigationHidden) {
                if (mainActivity.navigationMenu != null && mainActivity.navigationMenuView.getVisibility() == View.VISIBLE) {
                    NavigationMenu navigationMenu = mainActivity.navigationMenu;
                    ExpandableListView expandableListView = navigationMenu.listView;
                    return expandableListView == null ? navigationMenu.rootView : expandableListView;
                }
            } else if (mainActivity.getDefaultFocusView() != null) {
                return mainActivity.getDefaultFocusView();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // An IllegalStateException thrown during dispatch is swallowed, and the event is reported
        // as consumed rather than passed back up.
        try {
            return super.dispatchKeyEvent(keyEvent);
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null && !mainActivity.firstDrawHandled) {
            mainActivity.mainHandler.post(new MainActivityTask2(mainActivity, 8));
            mainActivity.firstDrawHandled = true;
        }
        setBackgroundDrawable(null);
    }

    @Override
    public final View focusSearch(int direction) {
        // A null result from findFocusTarget keeps the framework's own pick, so only moves into a
        // non-current page are overridden.
        View focusSearch = super.focusSearch(direction);
        View target = findFocusTarget(focusSearch, null, direction);
        return target != null ? target : focusSearch;
    }

    @Override
    public final View focusSearch(View view, int direction) {
        View focusSearch = super.focusSearch(view, direction);
        View target = findFocusTarget(focusSearch, view, direction);
        return target != null ? target : focusSearch;
    }
}
