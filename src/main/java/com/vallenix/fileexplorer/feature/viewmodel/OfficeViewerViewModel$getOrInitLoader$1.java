package com.vallenix.fileexplorer.feature.viewmodel;

import com.zalratec.office.officereader.LoaderListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of getOrInitLoader's coroutine: a loader that already shows a document hands its view to the new listener
// (LoaderAttachTask) and refreshes its screen (page counter, search state) as the document finished reading
public final class OfficeViewerViewModel$getOrInitLoader$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OfficeViewerViewModel viewModel;
    public final LoaderListener listener;

    public OfficeViewerViewModel$getOrInitLoader$1(OfficeViewerViewModel viewModel, LoaderListener listener, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new LoaderAttachTask(viewModel, listener).run();
        listener.readFinish();
        listener.onUpdateActionBar();
        return Unit.INSTANCE;
    }
}
