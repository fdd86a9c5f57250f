package app.core

import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vallenix.apk.libchecker.BaseDetailFragment
import com.vallenix.apk.libchecker.EXTRA_MODE
import com.vallenix.apk.libchecker.NativeLibFragment
import com.vallenix.fileexplorer.feature.activity.AceAppDetailActivity

/** The app details screen's pages: one list of the package's parts per tab, in the tabs' order of types (native libraries by ABI). */
class DetailPagerAdapter(val screen: AceAppDetailActivity, val packageInfo: PackageInfo) : FragmentStateAdapter(screen) {
    override fun getItemCount(): Int = screen.tabComponentTypes.size

    override fun createFragment(position: Int): Fragment =
        (if (screen.tabComponentTypes[position] == 0) NativeLibFragment() else BaseDetailFragment()).apply { arguments = Bundle().apply { putInt(EXTRA_MODE, screen.tabComponentTypes[position]) } }
}
