/*
 * Blocking gate where threads wait on this object's monitor until open sets opened and wakes all
 * of them; nothing in the class resets it. Each waiting form loops on opened to survive spurious
 * wakeups. The uninterruptible forms re-set the interrupt flag after waiting, and deadlines are
 * measured with SystemClock.elapsedRealtime.
 */
package app.core;

import android.os.SystemClock;

import androidx.media3.common.util.Clock;

public final class ConditionVariable2 {
	public final Clock clock;
	public boolean opened;

	public ConditionVariable2() {
		this(Clock.DEFAULT);
	}

	public ConditionVariable2(Clock clock) {
		this.clock = clock;
	}

	public final synchronized void block() throws InterruptedException {
		while (!this.opened) {
			// clock.getClass() only null-checks the clock; time is never read from it.
			this.clock.getClass();
			wait();
		}
	}

	public final synchronized void blockUninterruptibly() {
		boolean interrupted = false;
		while (!this.opened) {
			try {
				this.clock.getClass();
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * A timeout of zero or less returns the current state without waiting. With 500 ms at now
	 * 1000, the deadline is 1500, and each wakeup re-reads the time and waits only the remainder.
	 */
	public final synchronized boolean block(long timeoutMs) {
		if (timeoutMs <= 0) {
			return this.opened;
		}
		this.clock.getClass();
		long now = SystemClock.elapsedRealtime();
		long deadline = now + timeoutMs;
		// An overflowing deadline means waiting without a limit.
		if (deadline < now) {
			blockUninterruptibly();
		} else {
			boolean interrupted = false;
			while (!this.opened && now < deadline) {
				try {
					this.clock.getClass();
					wait(deadline - now);
				} catch (InterruptedException e) {
					interrupted = true;
				}
				this.clock.getClass();
				now = SystemClock.elapsedRealtime();
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
		return this.opened;
	}

	/**
	 * Returns true only for the call that actually opens the gate.
	 */
	public final boolean open() {
		synchronized (this) {
			if (!this.opened) {
				this.opened = true;
				notifyAll();
				return true;
			}
			return false;
		}
	}
}
