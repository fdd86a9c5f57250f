/*
 * Keeps the activity and, only when ServiceUtils.isAvailable reports true, a ServiceWrapper named
 * HpoaService on the application context; otherwise service is null.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public final class HpoaServiceHolder implements Marker8 {
	public final Activity activity;
	public final ServiceWrapper service;

	public HpoaServiceHolder(Activity activity, Intent params) {
		this.activity = activity;
		if (ServiceUtils.isAvailable(activity)) {
			this.service = new ServiceWrapper(activity.getApplicationContext(), "HpoaService", params, new ServiceCode(26));
		} else {
			this.service = null;
		}
	}
}
