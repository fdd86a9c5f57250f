/*
 * Single accessor exposing a Google Play services Status result.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface ResultProvider {
    
    Status getStatus();
    
}
