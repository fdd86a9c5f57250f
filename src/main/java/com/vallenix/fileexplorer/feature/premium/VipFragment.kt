/*
 * Shows which membership the user holds. initData reads a stored product id from PlaybackPrefs,
 * maps the three known ids to a monthly, yearly or lifetime label, and formats that label into the
 * member text. initViews has to run first so that memberText is set; it also applies window insets
 * and wires the back, privacy and terms controls.
 */
package com.vallenix.fileexplorer.feature.premium

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.vallenix.fileexplorer.base.AbsBaseFragment
import com.caldevia.file.manager.R
import caldevia.EdgeToEdgeHelper
import app.core.PrefsManager

class VipFragment : AbsBaseFragment() {

    private var memberText: TextView? = null

    override fun layoutResId(): Int = R.layout.fy

    override fun initViews(view: View?) {
        memberText = view?.findViewById<View>(R.id.member_text) as TextView

        // Insets are applied only from SDK 35, where apps targeting it are drawn edge to edge by
        // default.
        if (Build.VERSION.SDK_INT >= 35) {
            EdgeToEdgeHelper.applyWindowInsets(view)
        }

        ViewCompat.requireViewById<View>(view!!, R.id.iv_back).setOnClickListener { onBackClicked(it) }
        ViewCompat.requireViewById<View>(view, R.id.pro_subscribe_privacy).setOnClickListener {
            openPrivacyPolicy(
                it
            )
        }
        ViewCompat.requireViewById<View>(view, R.id.pro_subscribe_terms).setOnClickListener {
            openTermsOfUse(
                it
            )
        }
    }

    override fun initData(data: Bundle?) {
        val escapePath =
            PrefsManager.getInstance().prefs.getString("key_p_encrypt_st", null)
        // Any other value, including null when nothing is stored, gives an empty label, and the
        // member text is still formatted with it.
        val content: String = when (escapePath) {
            "ex_vip_month_20220907" -> {
                requireContext().getString(R.string.a1e)
            }

            "ex_vip_year_20220907" -> {
                requireContext().getString(R.string.a1c)
            }

            "ex_vip_lifetime_20220907" -> {
                requireContext().getString(R.string.a1f)
            }

            else -> {
                ""
            }
        }
        memberText?.text = requireContext().getString(R.string.a1d, content)
    }

    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    private fun openPrivacyPolicy(view: View?) {
        openUrl("https://www.filetools.example/privacy-policy")
    }

    private fun openTermsOfUse(view: View?) {
        openUrl("https://www.filetools.example/terms-of-use")
    }

    private fun openUrl(url: String?) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }
}
