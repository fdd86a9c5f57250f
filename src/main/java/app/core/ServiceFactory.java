package app.core;

import android.content.Context;

public final class ServiceFactory implements ComponentProvider {
	public final HistoryListener owner;
	public final int kind;

	public ServiceFactory(HistoryListener l, int k) {
		kind = k;
		owner = l;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0:
				{
					Context context = ((AppContextHolder) owner.data).context;
					return new PrimaryService(context);
				}
			default:
				{
					Context context = ((AppContextHolder) owner.data).context;
					return new SecondaryService(context);
				}
		}
	}
}
