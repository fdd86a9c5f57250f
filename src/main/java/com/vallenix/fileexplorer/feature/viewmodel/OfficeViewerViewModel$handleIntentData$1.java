package com.vallenix.fileexplorer.feature.viewmodel;

import android.app.Application;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of handleIntentData's coroutine: IntentDataTask copies the document (or finds its local file) and posts
// the state values
public final class OfficeViewerViewModel$handleIntentData$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OfficeViewerViewModel viewModel;
    public final Application app;
    public final Uri uri;
    public final String type;

    public OfficeViewerViewModel$handleIntentData$1(OfficeViewerViewModel viewModel, Application app, Uri uri, String type, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.app = app;
        this.uri = uri;
        this.type = type;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new IntentDataTask(viewModel, app, uri, type == null ? "" : type).run(continuation);
    }
}
