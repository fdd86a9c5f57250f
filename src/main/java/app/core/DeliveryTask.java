package app.core;

/** Runs a result delivery on the controller's handler thread (posted there by ConnectionSpec.onSuccess). */
public final class DeliveryTask implements Runnable {
    public final SessionController controller;
    public final SessionCallback callback;
    public final ResultDelivery delivery;

    public DeliveryTask(SessionController controller, SessionCallback callback, ResultDelivery delivery) {
        this.controller = controller;
        this.callback = callback;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        delivery.run();
    }
}
