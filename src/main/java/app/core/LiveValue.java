package app.core;

import androidx.lifecycle.MutableLiveData;

/** A value a view model posts for its screen to observe. */
public final class LiveValue extends MutableLiveData<Object> {
    public LiveValue() {
    }

    public LiveValue(Object value) {
        super(value);
    }
}
