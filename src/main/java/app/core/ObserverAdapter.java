package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// A LiveData observer that hands each value to a Kotlin function (kind 2: the office viewer's state values)
public final class ObserverAdapter implements Observer<Object> {

    public final Function1 function;

    public final int kind;

    public ObserverAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
