package com.vallenix.fileexplorer.feature.viewmodel;

import android.app.Application;
import android.net.Uri;

import com.zalratec.office.officereader.LoaderListener;
import com.zalratec.office.officereader.OfficeLoader;

import app.core.AppDirs;
import app.core.ApplicationViewModel;
import app.core.BaseController;
import app.core.CoroutineRunner;
import app.core.ObjectChecks;
import app.core.ObservableValue;

public final class OfficeViewerViewModel extends ApplicationViewModel {
	public final ObservableValue
			initialized = new ObservableValue();
	public final ObservableValue
			initializedData = initialized;
	public final ObservableValue
			handlingIntent = new ObservableValue();
	public final ObservableValue
			handlingIntentData = handlingIntent;
	public final ObservableValue
			progress = new ObservableValue();
	public final ObservableValue
			progressData = progress;
	public final ObservableValue
			result = new ObservableValue();
	public final ObservableValue
			resultData = result;

	public OfficeLoader officeLoader;
	public String fileName;

	public OfficeViewerViewModel(Application app) {
		super(app);
	}
	
	/**
	 * The first call creates the loader; later calls keep it and only swap the listener, so the
	 * loader outlives each listener passed in.
	 */
	public final OfficeLoader getOrInitLoader(LoaderListener listener) {
		if (officeLoader == null) {
			officeLoader = new OfficeLoader(listener, AppDirs.officeViewerDir);
		} else {
			officeLoader.setLoaderListener(listener);
			// Only a loader that already has a view launches the coroutine with the new listener;
			// a freshly created loader skips this.
			if (officeLoader.getView() != null) {
				CoroutineRunner.launch(BaseController.getViewModelScope(OfficeViewerViewModel.this), null, null, new OfficeViewerViewModel$getOrInitLoader$1(OfficeViewerViewModel.this, listener, null), 3);
			}
		}
		
		return officeLoader;
	}
	
	/**
	 * Does nothing once initialized holds a value or while handlingIntent is already true, so each
	 * intent is handled at most once at a time.
	 */
	public final void handleIntentData(Uri uri, String path) {
		ObservableValue initialized = this.initialized;
		if (initialized.getValue() == null) {
			ObservableValue _handlingIntent = this.handlingIntent;
			if (!ObjectChecks.areEqual(_handlingIntent.getValue(), Boolean.TRUE)) {
				Application app = this.application;
				// Set before launching, so a second call that arrives before the coroutine runs is
				// ignored.
				_handlingIntent.setValue(true);
				
				CoroutineRunner.launch(BaseController.getViewModelScope(OfficeViewerViewModel.this), null, null, new OfficeViewerViewModel$handleIntentData$1(this, app, uri, path, null), 3);
			}
		}
		
	}

}
