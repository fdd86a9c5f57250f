/*
 * Shows a loading animation and asks EbookTransitViewModel to resolve the launching intent once
 * isIntentReady allows it. The activity then reacts to the view model's LiveData: a resolved URI
 * goes to bindPageApps, an error stops the animation and shows a tip, and progress drives the
 * loading bar. Dispatch is retried after a permission result, so a dispatch blocked earlier can
 * still run.
 */
package com.github.solvolix.ui.association

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.github.solvolix.base.VMBaseActivity
import kotlin.LazyThreadSafetyMode
import app.core.AnimatorAdapter
import app.core.EbookTransitBinding

class EbookTransitActivity : VMBaseActivity<EbookTransitBinding, EbookTransitViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EbookTransitBinding.inflate(layoutInflater)
    }
    val viewModel by viewModels<EbookTransitViewModel>()


    override fun initData(bundle: Bundle?) {
        AnimatorAdapter.logEvent("eb_show", "transit")
        // show the loading animation right away
        binding.loading.run {
            // Any queued show or hide runnable is removed first, so only the freshly posted show
            // runs.
            removeCallbacks(shower)
            removeCallbacks(hider)
            post(shower)
        }
        viewModel.uriLiveData.observe(this) { uri: Uri? ->
            bindPageApps(uri)
        }
        viewModel.errorLiveData.observe(this) { message: String? ->
            binding.loading.stopAtOnce()
            showTip(message ?: "")
        }
        viewModel.progressLiveData.observe(this) { progress: Int ->
            binding.loading.progress = progress
        }

        // A finishing URI takes the same route as a resolved one.
        viewModel.finishLiveData.observe(this) { uri: Uri? ->
            bindPageApps(uri)
        }

        if (isIntentReady()) {
            viewModel.dispatchIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result returns early, so only a failed or cancelled result for request 4148
        // closes the activity.
        if (resultCode == RESULT_OK) {
            return
        }
        when (requestCode) {
            4148 -> {
                finish()
                return
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This runs after every permission answer, granted or not, and isIntentReady decides
        // whether dispatch proceeds.
        if (isIntentReady()) {
            viewModel.dispatchIntent(intent)
        }
    }
}
