/*
 * Handles only state 1. On registration it listens for the device being unlocked or connected to
 * power and starts a delayed task. Incoming items are batched, so a burst of them is processed by
 * one delayed run.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class ScanRegistrar extends BaseSceneHandler {
	
	public final ArrayList pendingTasks = new ArrayList();
	
	public ScanRegistrar(Context context) {
		super(context);
	}
	
	@Override
	public boolean accepts(int state) {
		if (1 == state) return true;
		return false;
	}
	
	@Override
	public void register() {
		DispatchReceiver receiver = new DispatchReceiver(this, 13);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		context.registerReceiver(receiver, filter);
		
		// The first run happens 15 seconds after registration, whether or not a broadcast has
		// arrived.
		AppExecutors.postDelayed(new ScanRegistrarTask(this, 0), 15000L);
	}
	
	@Override
	public void handle(CleanerNotificationItem task) {
		ArrayList tasks = this.pendingTasks;
		// Only an item added to an empty list schedules a run, three seconds later on the main
		// thread. Items that arrive before the list is emptied wait for that same run.
		if (tasks.isEmpty())
		new Handler(Looper.getMainLooper())
			.postDelayed(new ScanRegistrarTask(this, 1), 3000L);
		tasks.add(task);
	}
}
