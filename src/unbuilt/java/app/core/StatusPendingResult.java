/*
 * Pending result whose failed result depends on resultKind. Kind 0 returns the Status itself, and
 * any other kind returns a SeekEvent built from the Status and 0.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
	public final int resultKind;

   public StatusPendingResult(ApiClientHandle client, int kind) {
      super(client);
      this.resultKind = kind;
   }

   @Override
   public final ResultProvider createFailedResult(Status status) {
      switch (resultKind) {
		case 0:
		 return status;
		default:
		 return new SeekEvent(status, 0);
      }
   }
}
