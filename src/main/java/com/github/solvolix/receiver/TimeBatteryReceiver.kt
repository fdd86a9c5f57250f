package com.github.solvolix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jeremyliao.liveeventbus.LiveEventBus

/** Hands the time (each minute) and the battery level on to the reader's event bus. */
class TimeBatteryReceiver : BroadcastReceiver() {
    val filter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_BATTERY_CHANGED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> LiveEventBus.get("timeChanged", Boolean::class.javaObjectType).post(true)
            Intent.ACTION_BATTERY_CHANGED ->
                LiveEventBus.get("batteryChanged", Int::class.javaObjectType).post(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
        }
    }
}
