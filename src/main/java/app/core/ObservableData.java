package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value that can be posted from any thread: the latest pending value waits under
 * mDataLock until TaskRunnable6 kind 0 hands it to setValue on the main thread.
 */
public class ObservableData<T> extends MutableLiveData<T> {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public final TaskRunnable6 mPostValueRunnable = new TaskRunnable6(this, 0);

    @Override
    public void postValue(T value) {
        boolean postTask;
        synchronized (mDataLock) {
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (postTask) {
            AppExecutors.postToMain(mPostValueRunnable);
        }
    }
}
