package app.core;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Map;

/** Drops a lifecycle's request manager from the retriever (ObjectHolder kind 12) when the lifecycle ends. */
public final class LifecycleRemovalListener implements LifecycleListener {
    private final ObjectHolder retriever;
    private final Lifecycle lifecycle;

    public LifecycleRemovalListener(ObjectHolder retriever, Lifecycle lifecycle) {
        this.retriever = retriever;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        ((Map) retriever.primary).remove(lifecycle);
    }
}
