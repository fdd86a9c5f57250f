/*
 * Forwards each accessibility callback to a wrapped View.AccessibilityDelegate, converting node
 * providers and node info to and from the local wrapper types. Action handling adds two layers
 * around the delegate. Custom actions stored in a view tag are tried first, then the delegate. If
 * neither handles it, a clickable-span action clicks a span only while that span still appears in
 * the host's current text.
 */
package app.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.caldevia.file.manager.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateBase {
    /**
     * Shared plain platform delegate used by the no-argument constructor. Every instance built
     * that way forwards to this one object.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    /**
     * Built with a reference to this instance, so it can route calls back through these methods.
     */
    public final AccessibilityDelegateHelper helper;
    public final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateBase() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateBase(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // Assigned after delegate so that the helper, which receives this, never sees an unset
        // delegate.
        this.helper = new AccessibilityDelegateHelper(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /**
     * Returns null whenever the wrapped delegate supplies no provider, so callers must handle a
     * missing provider.
     */
    public NodeProviderWrapper getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
        if (provider != null) {
            return new NodeProviderWrapper(provider, 2);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // Unwraps the platform node info so the delegate fills the same object the wrapper holds.
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    /**
     * Resolves an action in three stages and stops at the first that reports success. Example: an
     * id with no tagged entry and no delegate handling falls through to the clickable-span stage,
     * which only applies to accessibility_action_clickable_span.
     */
    public boolean performAccessibilityAction(View host, int actionId, Bundle args) {
        // Custom actions live in a view tag; a view without that tag is treated as having none.
        List<AccessibilityActionEntry> actions = (List) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.EMPTY_LIST;
        }
        int i = 0;
        boolean handled = false;
        while (true) {
            if (i >= actions.size()) {
                break;
            }
            AccessibilityActionEntry action = actions.get(i);
            // Only the first entry whose id matches is used; the loop exits after it whether or
            // not that entry has a command.
            if (action.getId() != actionId) {
                i++;
            } else {
                Class argumentClass = action.argumentClass;
                CommandHandler command = action.command;
                if (command != null) {
                    if (argumentClass != null) {
                        try {
                            // the arguments object is only instantiated; any failure is ignored
                            if (argumentClass.getDeclaredConstructor().newInstance() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        } catch (Exception e) {
                        }
                    }
                    // The command's own return value decides whether later stages run.
                    handled = command.perform(host);
                }
                break;
            }
        }
        if (!handled) {
            // Consulted only when no tagged command reported success.
            handled = this.delegate.performAccessibilityAction(host, actionId, args);
        }
        // Span clicking is the last resort and needs args; with null args handled stays false.
        if (!handled && actionId == R.id.accessibility_action_clickable_span) {
            if (args != null) {
                // A missing id yields -1, which only matches if a span was registered under -1.
                int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
                // Spans are held weakly, so a span that has been collected gives a null referent
                // and the action fails.
                SparseArray<WeakReference<ClickableSpan>> spans = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
                boolean result = false;
                if (spans != null) {
                    WeakReference<ClickableSpan> weak = spans.get(spanId);
                    if (weak != null) {
                        ClickableSpan span = weak.get();
                        if (span != null) {
                            // The host's current node text is re-read so that a span removed from
                            // the text since registration is not clicked.
                            CharSequence text = host.createAccessibilityNodeInfo().getText();
                            ClickableSpan[] spans2 = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                            for (int i2 = 0; spans2 != null && i2 < spans2.length; i2++) {
                                // Matching uses equals against the live spans; the first match is
                                // clicked and the search stops.
                                if (span.equals(spans2[i2])) {
                                    span.onClick(host);
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Replaces handled even when false, so a failed span lookup returns false.
                handled = result;
            }
        }
        return handled;
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
