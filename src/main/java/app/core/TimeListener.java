/*
 * Single-method callback that receives one long time value.
 */
package app.core;

public interface TimeListener {
	void onTime(long packedTime);
}
