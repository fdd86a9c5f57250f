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

import kotlin.jvm.internal.Intrinsics;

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
				CoroutineRunner.launch(ViewModelKt.getViewModelScope(OfficeViewerViewModel.this), null, null, new OfficeViewerViewModel$getOrInitLoader$1(OfficeViewerViewModel.this, listener, null), 3);
			}
		}
		
		return officeLoader;
	}
	
	/**
	 * Does nothing once initialized holds a value or while handlingIntent is already true, so each
	 * intent is handled at most once at a time.
	 */
	public final void handleIntentData(Uri uri, String type) {
		MutableLiveData initialized = this.initialized;
		if (initialized.getValue() == null) {
			MutableLiveData _handlingIntent = this.handlingIntent;
			if (!Intrinsics.areEqual(_handlingIntent.getValue(), Boolean.TRUE)) {
				Application app = getApplication();
				// Set before launching, so a second call that arrives before the coroutine runs is
				// ignored.
				_handlingIntent.setValue(true);
				
				CoroutineRunner.launch(ViewModelKt.getViewModelScope(OfficeViewerViewModel.this), null, null, new OfficeViewerViewModel$handleIntentData$1(this, app, uri, type, null), 3);
			}
		}
		
	}

}
