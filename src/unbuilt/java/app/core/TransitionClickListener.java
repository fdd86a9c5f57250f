/*
 * Handles clicks that drive a MotionLayout transition. The constructor reads the target view id
 * and trigger flags from XML attributes. attachClickListener installs this listener on the target
 * view when the given state allows it. onClick chooses a direction from the flags and the layout's
 * state and applies it to the owner transition.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;
import androidx.constraintlayout.widget.R$styleable;

import org.xmlpull.v1.XmlPullParser;

public final class TransitionClickListener implements View.OnClickListener {
    public final Transition owner;
    public int targetId = -1;
    /**
     * The default of 17 sets bits 1 and 16.
     */
    public int triggerFlags = 17;

    public TransitionClickListener(Context context, Transition transition, XmlPullParser parser) {
        this.owner = transition;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R$styleable.i);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 1) {
                this.targetId = obtainStyledAttributes.getResourceId(index, this.targetId);
            } else if (index == 0) {
                this.triggerFlags = obtainStyledAttributes.getInt(index, this.triggerFlags);
            }
        }
        // Recycled once read, as TypedArray requires.
        obtainStyledAttributes.recycle();
    }

    public final void attachClickListener(MotionLayout motionLayout, int i, Transition transition) {
        View view;
        int i2 = this.targetId;
        // A targetId of -1 targets the MotionLayout itself, and a missing view leaves nothing
        // attached. When transition.d is -1 the listener is always attached; otherwise state i
        // must match as the flags require. For example, with flags 17, d 5 and c 7, state 5 or 7
        // attaches and state 9 does not.
        if (i2 == -1) {
            view = motionLayout;
        } else {
            view = motionLayout.findViewById(i2);
        }
        if (view != null) {
            int i3 = transition.d;
            int i4 = transition.c;
            if (i3 == -1) {
                view.setOnClickListener(this);
                return;
            }
            int i5 = this.triggerFlags;
            // flags 1 and 256 act from the start state, flags 16 and 4096 from the end state
            boolean z = ((i5 & 1) != 0 && i == i3) | ((i5 & 256) != 0 && i == i3)
                    | ((i5 & 16) != 0 && i == i4) | ((i5 & 4096) != 0 && i == i4);
            if (z) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Transition transition = this.owner;
        MotionScene motionScene = transition.j;
        MotionLayout motionLayout = motionScene.a;
        // Clicks do nothing unless motionLayout.B is true. When transition.d is -1, a copy of the
        // transition is made with the current state as its d and the same c.
        if (motionLayout.B) {
            if (transition.d == -1) {
                int currentState = motionLayout.getCurrentState();
                if (currentState == -1) {
                    motionLayout.B(transition.c);
                    return;
                }
                Transition transition2 = new Transition(transition.j, transition);
                transition2.d = currentState;
                transition2.c = transition.c;
                motionLayout.setTransition(transition2);
                motionLayout.p(1.0f);
                motionLayout.q0 = null;
                return;
            }
            Transition transition3 = motionScene.c;
            int i = this.triggerFlags;
            boolean z4 = ((i & 1) != 0) | ((i & 256) != 0);
            boolean z5 = ((i & 16) != 0) | ((i & 4096) != 0);
            // When both a start-side flag and an end-side flag are set, one side is dropped. If
            // the layout is not at the end state and progress is at most 0.5, the end side goes;
            // otherwise the start side goes. For example, flags 17 run the bit-1 branch at
            // progress 0.3 and the bit-16 branch at 0.8.
            if (z4 && z5) {
                if (transition3 != transition) {
                    motionLayout.setTransition(transition);
                }
                if (motionLayout.getCurrentState() != motionLayout.getEndState() && !(motionLayout.getProgress() > 0.5f)) {
                    z5 = false;
                } else {
                    z4 = false;
                }
            }
            if (transition != transition3) {
                int i2 = transition.d;
                int i3 = transition.c;
                int i4 = motionLayout.x;
                // transition.d cannot be -1 here, since that case returned above, so this returns
                // when motionLayout.x is neither d nor c.
                if (i2 == -1 ? i4 == i3 : i4 != i2 && i4 != i3) {
                    return;
                }
            }
            // The flags are checked in the order 1, 16, 256, 4096, and only the first match runs.
            // Bits 1 and 16 go through p, while bits 256 and 4096 go through setProgress.
            if (z4 && (i & 1) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.p(1.0f);
                motionLayout.q0 = null;
                return;
            }
            if (z5 && (i & 16) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.p(0.0f);
                return;
            }
            if (z4 && (i & 256) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.setProgress(1.0f);
                return;
            }
            if (z5 && (i & 4096) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.setProgress(0.0f);
            }
        }
    }
}
