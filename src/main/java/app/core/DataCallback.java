package app.core;

public interface DataCallback extends ResponseCallback {
   /**
    * Gives the outcome and the received bytes in one call.
    */
   void onDataReceived(boolean success, byte[] data);

   /** Whether the receiver takes no more data. */
   boolean isClosed();
}
