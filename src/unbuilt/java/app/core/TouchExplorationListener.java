/*
 * Accessibility listener that, when touch exploration turns on or off, changes whether a holder's
 * view is important for accessibility. It wraps an AccessibilityHolder and compares and hashes by
 * it, so a new wrapper around an equal holder matches one already registered.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    
    public final AccessibilityHolder delegate;
    
    public TouchExplorationListener(AccessibilityHolder delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        
        TouchExplorationListener other = (TouchExplorationListener) o;
        return this.delegate.equals(other.delegate);
    }
    
    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
    
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        Object obj = this.delegate.target;
        InputFieldHolder holder = (InputFieldHolder) obj;
        TextView inputField = holder.inputField;
        if (inputField != null) {
            // Only an input field whose input type is 0, TYPE_NULL, is handled; any other type
            // leaves the view untouched.
            if (inputField.getInputType() != 0) {
                return;
            }
            View view = holder.accessibilityView;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO while exploring, and 1 is YES otherwise.
            int importantForAccessibility = enabled ? 2 : 1;
            WeakHashMap viewMap = ViewHelper.viewMap;
            view.setImportantForAccessibility(importantForAccessibility);
        }
    }
}
