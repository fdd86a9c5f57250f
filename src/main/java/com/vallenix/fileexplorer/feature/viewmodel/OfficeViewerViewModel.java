/*
 * Holds the office document viewer's state across activity recreation. handleIntentData starts one
 * background job that prepares the incoming document and posts state into the LiveData fields.
 * getOrInitLoader keeps a single OfficeLoader per ViewModel and rebinds it to each new listener.
 * Each ...Data field is the same object as the field before it, so readers and writers share one
 * instance. Both methods launch in viewModelScope, so their work is cancelled when the ViewModel
 * is cleared.
 */
package com.vallenix.fileexplorer.feature.viewmodel;

import android.app.Application;
import android.net.Uri;

import com.zalratec.office.officereader.LoaderListener;
import com.zalratec.office.officereader.OfficeLoader;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.core.AppDirs;
import app.core.CoroutineRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class OfficeViewerViewModel extends AndroidViewModel {
	public final MutableLiveData
			initialized = new MutableLiveData();
	public final MutableLiveData
			initializedData = initialized;
	public final MutableLiveData
			handlingIntent = new MutableLiveData();
	public final MutableLiveData
			handlingIntentData = handlingIntent;
	public final MutableLiveData
			progress = new MutableLiveData();
	public final MutableLiveData
			progressData = progress;
	public final MutableLiveData
			result = new MutableLiveData();
	public final MutableLiveData
			resultData = result;

	/**
	 * Created on the first getOrInitLoader call and kept for the ViewModel's lifetime, so a
	 * recreated screen can take over a document that is already loaded.
	 */
	public OfficeLoader officeLoader;
	public String fileName;

	public OfficeViewerViewModel(Application app) {
		super(app);
	}
	
	/**
	 * The first call builds the loader with this listener and the viewer directory. Later calls
	 * only swap the listener, and if a document view already exists they also launch
	 * SwapListenerTask so the new screen receives it.
	 */
	public final OfficeLoader getOrInitLoader(LoaderListener listener) {
		if (officeLoader == null) {
			officeLoader = new OfficeLoader(listener, AppDirs.officeViewerDir);
		} else {
			officeLoader.setLoaderListener(listener);
			if (officeLoader.getView() != null) {
				CoroutineRunner.launch(ViewModelKt.getViewModelScope(OfficeViewerViewModel.this), null, null, new SwapListenerTask(OfficeViewerViewModel.this, listener, null), 3);
			}
		}
		
		return officeLoader;
	}
	
	/**
	 * Runs at most once per ViewModel: it returns at once when initialized already holds a value
	 * or a job is in flight. handlingIntent becomes true on the calling thread before the launch,
	 * so a second call that arrives before the job starts still sees it and does nothing.
	 */
	public final void handleIntentData(Uri uri, String type) {
		MutableLiveData initialized = this.initialized;
		if (initialized.getValue() == null) {
			MutableLiveData _handlingIntent = this.handlingIntent;
			if (!Intrinsics.areEqual(_handlingIntent.getValue(), Boolean.TRUE)) {
				Application app = getApplication();
				_handlingIntent.setValue(true);
				
				CoroutineRunner.launch(ViewModelKt.getViewModelScope(OfficeViewerViewModel.this), null, null, new HandleIntentTask(this, app, uri, type, null), 3);
			}
		}
		
	}

	// The body of getOrInitLoader's coroutine: a loader that already shows a document hands its view to the new listener
	// (LoaderAttachTask) and refreshes its screen (page counter, search state) as the document finished reading
	public static final class SwapListenerTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		public final OfficeViewerViewModel viewModel;
		public final LoaderListener listener;

		public SwapListenerTask(OfficeViewerViewModel viewModel, LoaderListener listener, Continuation<?> completion) {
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

	// The body of handleIntentData's coroutine: IntentDataTask copies the document (or finds its local file) and posts
	// the state values
	public static final class HandleIntentTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		public final OfficeViewerViewModel viewModel;
		public final Application app;
		public final Uri uri;
		public final String type;

		public HandleIntentTask(OfficeViewerViewModel viewModel, Application app, Uri uri, String type, Continuation<?> completion) {
			this.viewModel = viewModel;
			this.app = app;
			this.uri = uri;
			this.type = type;
		}

		@Override
		public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
			// A null MIME type becomes an empty string, so IntentDataTask always receives a
			// string.
			return new IntentDataTask(viewModel, app, uri, type == null ? "" : type).run(continuation);
		}
	}
}
