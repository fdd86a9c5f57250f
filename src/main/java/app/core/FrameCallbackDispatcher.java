/*
 * On each Choreographer frame, steps every spring animation in the queue reached through the
 * scheduler, sends each its new value, and finishes those that came to rest or were told to jump
 * to their end. An animation whose start time in callbacks is still in the future is skipped that
 * frame. A finished animation is unregistered from the queue in FrameQueue.threadQueue by nulling
 * its slot and setting dirty, so the list does not shift mid-loop; null slots are compacted
 * afterwards. While any animations remain, the frame callback is posted again through the queue's
 * dispatcher holder.
 */
package app.core;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    public final DynamicHolder scheduler;

    public FrameCallbackDispatcher(DynamicHolder scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The scheduler's primary must be a CallbackDispatcher whose target is the FrameQueue
        // being driven; either cast fails otherwise.
        CallbackDispatcher callbackDispatcher = (CallbackDispatcher) scheduler.primary;
        FrameQueue frameQueue = (FrameQueue) callbackDispatcher.target;


        // l is the time used for step deltas and currentTime the one checked against start times;
        // both are uptime milliseconds.
        long l = SystemClock.uptimeMillis();
        ArrayList animatedValueArrayList = frameQueue.items;

        long currentTime = SystemClock.uptimeMillis();
        // size() is read again on every pass, and finished entries are nulled rather than removed,
        // so indices stay valid during the loop.
        for (int index = 0; index < animatedValueArrayList.size(); index++) {
            AnimatedValue animation = (AnimatedValue) animatedValueArrayList.get(index);
            // Null slots, such as those left by finished animations, are passed over.
            if (animation == null) {

            }else{
                SimpleArrayMap assertVar = frameQueue.callbacks;
                Long starttime = (Long) assertVar.get(animation);
                if (starttime != null) {
                    // A start time still in the future delays this animation; once it has passed,
                    // the entry is removed so later frames skip the check.
                    if (starttime >= currentTime) {
                        continue;
                    }
                    assertVar.remove(animation);
                }
                long lastTime = animation.lastTime;

                // lastTime 0 marks the first frame after a start or a finish reset: only the time
                // is recorded and the current value sent, with no step.
                if (lastTime == 0) {
                    animation.lastTime = l;
                    animation.notifyValue(animation.value);

                } else  {
                    long deltaTime = l - lastTime;
                    animation.lastTime = l;
                    boolean finished = false;


                    // When started is set the spring is not stepped: the value jumps to the final
                    // position, replaced first by a pending end if one exists, and the animation
                    // finishes this frame.
                    if( animation.started){
                        double pend = animation.pendingEnd;
                        // Float.MAX_VALUE means no pending end.
                        if (!(animation.pendingEnd == Float.MAX_VALUE)) {
                            animation.spring.finalPosition = (pend);
                            animation.pendingEnd = Float.MAX_VALUE;
                        }

                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0F;
                        animation.started = false;

                        finished = true;
                    }else{
                        SpringForce springForce = animation.spring;
                        if(animation.pendingEnd == Float.MAX_VALUE){
                            SpringState springState = springForce.step((double) animation.value,
                                    animation.velocity,
                                    deltaTime);
                            animation.value = springState.position;
                            animation.velocity = springState.velocity;
                        }else{

                            SpringForce finalPosition = animation.spring;
                            double position = finalPosition.finalPosition;
                            float value = animation.value;
                            float velocity = animation.velocity;
                            // For a 16 ms delta each half is 8 ms; integer division drops the odd
                            // millisecond, so 17 ms also steps 8 and 8.
                            long frameTime = deltaTime / 2;

                            // Step half the frame toward the old end, then the rest toward the pending end.
                            SpringState _new = finalPosition.step(value, velocity, frameTime);

                            SpringForce temp = animation.spring;
                            temp.finalPosition = animation.pendingEnd;
                            // Clearing the pending end lets later frames step normally toward the
                            // new final position.
                            animation.pendingEnd = Float.MAX_VALUE;

                            SpringState prev_ = temp.step(_new.position, _new.velocity, frameTime);
                            animation.value = prev_.position;
                            animation.velocity = prev_.velocity;

                        }


                        // Keeps the value within the float range before the rest check.
                        animation.value = (float) Math.min((double) animation.value, Float.MAX_VALUE);
                        animation.value = (float) Math.max((double) animation.value, -3.4028234663852886E38);
                        float velocity = animation.velocity;
                        SpringForce temp = animation.spring;

                        // Rest needs both a speed below velocityThreshold and a distance to the
                        // final position below displacementThreshold; the value is then snapped
                        // exactly onto the end.
                        if (Math.abs(velocity) < temp.velocityThreshold && Math.abs((float) temp.finalPosition - animation.value) < temp.displacementThreshold) {
                            animation.value =  (float)animation.spring.finalPosition;
                            animation.velocity = 0.0F;
                            finished= true;
                        }

                    }

                    // The clamp is repeated here so the skip-to-end path is covered as well.
                    animation.value = (float) Math.min((double) animation.value, Float.MAX_VALUE);
                    animation.value = (float) Math.max((double) animation.value, -3.4028234663852886E38);

                    // Listeners receive the value on every frame, the final one included.
                    animation.notifyValue(animation.value);

                    if (finished == true) { // Animation finished: unregister it from the frame queue.


                        ArrayList localArrayList =animation.listeners;
                        animation.registered = false;
                        // The queue is created on demand so the lookup below never sees null.
                        if (FrameQueue.threadQueue.get() == null) {
                            FrameQueue.threadQueue.set(new FrameQueue());
                        }
                        FrameQueue newAnimationFrameQueue = (FrameQueue) FrameQueue.threadQueue.get();

                        SimpleArrayMap assertVar1 = newAnimationFrameQueue.callbacks;
                        assertVar1.remove(animation);
                        ArrayList s_ = newAnimationFrameQueue.items;
                        int idx = s_.indexOf(animation);
                        if (idx >= 0) {
                            // The slot is nulled, not removed, so the outer loop's indices do not
                            // shift; dirty asks for compaction after the loop.
                            s_.set(idx, null);
                            newAnimationFrameQueue.dirty = true;
                        }
                        // Resetting lastTime sends the next start through the first-frame branch.
                        animation.lastTime = 0L;
                        animation.active = false;

                        // End listeners get the final value and null entries are skipped; nulls
                        // are then removed back to front so each removal leaves the indices still
                        // to visit unchanged.
                        for (int i = 0; i < localArrayList.size(); i++) {

                            if (localArrayList.get(i) != null) {
                                ((ValueConsumer) localArrayList.get(i)).accept(animation.value);
                            }
                        }

                        for (int i = localArrayList.size() - 1; i >= 0; --i) {
                            if (localArrayList.get(i)== null) {
                                localArrayList.remove(i);
                            }
                        }

                    }

                }
            }

        }


        // Compaction runs back to front so each removal leaves the indices still to visit
        // unchanged.
        if (frameQueue.dirty) {

            for (int i = animatedValueArrayList.size() - 1; i >= 0; --i) {
                if (animatedValueArrayList.get(i) == null) {
                    animatedValueArrayList.remove(i);
                }
            }
            frameQueue.dirty = false;
        }

        // Another frame is requested only while animations remain; the holder is made lazily from
        // the queue's context, and its secondary Choreographer posts its tertiary callback.
        if (animatedValueArrayList.size() > 0) {
            if (frameQueue.dispatcher == null) {
                frameQueue.dispatcher =  new DynamicHolder(frameQueue.context);
            }

            DynamicHolder dynamicHolder = frameQueue.dispatcher;
            ((Choreographer) dynamicHolder.secondary).postFrameCallback((FrameCallbackDispatcher) dynamicHolder.tertiary);

        }
    }


}
