/*
 * Builds a Play Billing log event from a billing result, an event type and optional reason,
 * details and broadcast action. The result fields go into one builder, whose built message is then
 * placed inside the event builder together with the type and action. Any failure yields null
 * instead of an exception.
 */
package app.core;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjk;

public abstract class BillingEventBuilder
{
    public static final int defaultValue;

    static
    {
        defaultValue = 0;
        int logLevel = BillingLogConfig.logLevel;
    }

    /**
     * Returns null rather than throwing when anything goes wrong, including a null billingResult
     * or a null action.
     */
    public static com.google.android.gms.internal.play_billing.i buildLogEvent(zzjd reason, int eventType, BillingResponse billingResult, String details, zzjk action)
    {
        try
        {
            MessageBuilder resultBuilder = com.google.android.gms.internal.play_billing.j.l();
            // Each static call that writes into a builder's instance is preceded by copyOnWrite on
            // that builder; keep that pairing when adding a field.
            resultBuilder.copyOnWrite();
            com.google.android.gms.internal.play_billing.j.k((com.google.android.gms.internal.play_billing.j) resultBuilder.instance, billingResult.responseCode);
            String debugMessage = (String) billingResult.debugMessage;
            resultBuilder.copyOnWrite();
            com.google.android.gms.internal.play_billing.j.n((com.google.android.gms.internal.play_billing.j) resultBuilder.instance, debugMessage);
            int subCode = billingResult.subCode;
            // Optional parts are written only when present: subCode only when non-zero, and reason
            // and details only when non-null.
            if (subCode != 0)
            {
                resultBuilder.copyOnWrite();
                com.google.android.gms.internal.play_billing.j.o((com.google.android.gms.internal.play_billing.j) resultBuilder.instance, subCode);
            }
            if (reason != null)
            {
                resultBuilder.copyOnWrite();
                com.google.android.gms.internal.play_billing.j.p((com.google.android.gms.internal.play_billing.j) resultBuilder.instance, reason);
            }
            if (details != null)
            {
                resultBuilder.copyOnWrite();
                com.google.android.gms.internal.play_billing.j.m((com.google.android.gms.internal.play_billing.j) resultBuilder.instance, details);
            }

            // The result message is built first, so it is complete before it is placed inside the
            // event.
            MessageBuilder eventBuilder = com.google.android.gms.internal.play_billing.i.l();
            eventBuilder.copyOnWrite();
            com.google.android.gms.internal.play_billing.i.n((com.google.android.gms.internal.play_billing.i) eventBuilder.instance,
                    (com.google.android.gms.internal.play_billing.j) resultBuilder.build());

            eventBuilder.copyOnWrite();
            com.google.android.gms.internal.play_billing.i.k((com.google.android.gms.internal.play_billing.i) eventBuilder.instance, eventType);
            // The action is left out when it is BROADCAST_ACTION_UNSPECIFIED, and a null action
            // throws here and ends in null being returned.
            if (!action.equals(zzjk.BROADCAST_ACTION_UNSPECIFIED))
            {
                eventBuilder.copyOnWrite();
                com.google.android.gms.internal.play_billing.i.m((com.google.android.gms.internal.play_billing.i) eventBuilder.instance, action);
            }

            return (com.google.android.gms.internal.play_billing.i) eventBuilder.build();
        }
        catch (Throwable th)
        {
            com.google.android.gms.internal.play_billing.a.e("BillingLogger");
            return null;
        }
    }
}
