package com.github.solvolix.ui.book.read;

import android.widget.Toast;

import com.vallenix.fileexplorer.App;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// initData's error step (also the other steps' errors): tells the user why the book did not open.
public final class ReadBookViewModel$initData$3 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public ReadBookViewModel$initData$3(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
        Toast.makeText(App.getInstance(), String.valueOf(((Throwable) error).getLocalizedMessage()), Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
