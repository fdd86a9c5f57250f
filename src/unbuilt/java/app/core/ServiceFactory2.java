/*
 * Provider whose type picks what get returns. Types 1 to 3 construct a new object from the context
 * on each call, 0 delegates to AudioSessions.create, and any other value returns a single
 * process-wide TimeoutConfig.
 */
package app.core;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class ServiceFactory2 implements Provider {
	public final int type;
	public final Context context;

	public ServiceFactory2(Context context, int type) {
		this.type = type;
		this.context = context;
	}

	@Override
	public final Object get() {
		switch (this.type) {
			case 0:
				Context context = this.context;
				return AudioSessions.create(context);
			case 1:
				return new FileSystemService(this.context);
			case 2:
				return new SelectableGridView(this.context, new CacheStore());
			case 3:
				return new Controller(this.context);
			default:
				ImmutableList keys = TimeoutConfig.DEFAULT_KEYS;
				// The class lock makes the instance be created once; later calls get the same
				// object whatever their context. A null context gives a null application context,
				// and the defaults map holds keys 0, 2 to 5, 7, 9 and 10.
				synchronized (TimeoutConfig.class) {
					if (TimeoutConfig.instance == null) {
						Context context2 = this.context;
						Context applicationContext = context2 == null ? null : context2.getApplicationContext();
						HashMap defaults = new HashMap(8);
						defaults.put(0, 1000000L);
						defaults.put(2, -9223372036854775807L);
						defaults.put(3, -9223372036854775807L);
						defaults.put(4, -9223372036854775807L);
						defaults.put(5, -9223372036854775807L);
						defaults.put(10, -9223372036854775807L);
						defaults.put(9, -9223372036854775807L);
						defaults.put(7, -9223372036854775807L);
						TimeoutConfig.instance = new TimeoutConfig(applicationContext, defaults);
					}
					return TimeoutConfig.instance;
				}
		}
	}
}
