/*
 * Shows the details of one installed or archived app package, chosen by the launching intent's
 * data URI or its "packageName" extra. onCreate binds the views, then loads the package and closes
 * the screen if loading throws or the result is invalid. Otherwise it clears any state the view
 * model holds from an earlier package, starts component loading, and fills the header with icon,
 * label, version, SDK levels and total APK size. Six tabs are linked to a pager, each tab index
 * matching an entry in tabComponentTypes. A collector on the view model's count flow shows the
 * item count only when an update's type matches the selected tab.
 */
package com.vallenix.fileexplorer.feature.activity

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.vallenix.apk.AppDetailViewModel
import com.vallenix.fileexplorer.base.BaseNoActionBarActivity
import com.vallenix.fileexplorer.ui.view.AppInfoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.caldevia.file.manager.R

import java.util.Collections

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.core.AppLabels
import app.core.AppSettings4
import app.core.AppUtils2
import app.core.AppBarOffsetListener
import app.core.CommonUtils
import app.core.ComponentCount
import app.core.DetailPagerAdapter
import app.core.FileSizeFormatter
import app.core.FileSystemHelper
import app.core.NavigationClickListener
import app.core.PackageInfoHelper
import app.core.PackageInfoUtils
import app.core.PackageLoader
import app.core.TabSelectedListener
import app.core.TabTitleProvider

class AceAppDetailActivity : BaseNoActionBarActivity() {
    companion object {
        const val defaultFlag = 0
    }

    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout
    lateinit var headerLayout: AppBarLayout
    lateinit var appInfoView: AppInfoView
    lateinit var viewpager: ViewPager2
    lateinit var tvComponentCount: TextView

    /**
     * Last count written to tvComponentCount; an update with the same number is ignored, so a
     * first update of 0 leaves the count view as the layout set it.
     */
    var componentCount = 0

    val viewModel: AppDetailViewModel by viewModels()

    /**
     * Component type for each tab, by tab index; it stays empty until a package has loaded, and
     * the count collector indexes it by the selected tab position.
     */
    var tabComponentTypes = arrayListOf<Int>()

    /**
     * Resolved once on first access. For a "file" URI the path is used; for any other scheme the
     * scheme-specific part is used, so "package:com.example.app" yields "com.example.app". With no
     * data, or data yielding null, the "packageName" extra is tried, and the result is null if
     * neither is present.
     */
    val targetPackageName: String? by lazy {
        val intent = this.intent
        var packageName: String? = null
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                val scheme = if (intent != null) intent.scheme else null
                packageName = if ("file" == scheme) {
                    data.path
                } else {
                    data.schemeSpecificPart
                }
            }
            if (packageName == null) {
                packageName = intent.getStringExtra("packageName")
            }
        }
        packageName
    }

    override fun applyTheme() {
        super.applyTheme()
        val window = getWindow()
        val decorView = getWindow().decorView
        val controller = WindowCompat.getInsetsController(window, decorView)
        // Bars are drawn light for every theme value except exactly "Dark", which matches
        // case-sensitively.
        val isLight = !"Dark".equals(AppSettings4.currentTheme)
        controller.isAppearanceLightStatusBars = isLight
        controller.isAppearanceLightNavigationBars = isLight
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.a3)
        AppUtils2.setLightStatusBar(getWindow(), false)
        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        collapsingToolbar = ActivityCompat.requireViewById(this, R.id.collapsing_toolbar)
        headerLayout = ActivityCompat.requireViewById(this, R.id.header_layout)
        appInfoView = ActivityCompat.requireViewById(this, R.id.details_title)
        tabLayout = ActivityCompat.requireViewById(this, R.id.tab_layout)
        viewpager = ActivityCompat.requireViewById(this, R.id.viewpager)
        tvComponentCount = ActivityCompat.requireViewById(this, R.id.tv_count)
        setSupportActionBar(toolbar)
        val tintedDrawable = CommonUtils.getTintedDrawable(
            R.drawable.a3k,
            AppUtils2.resolveResourceId(
                this,
                android.R.attr.textColorSecondary
            )
        )
        toolbar.setNavigationIcon(tintedDrawable)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        toolbar.setBackInvokedCallbackEnabled(false)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
        // Shows the item count of the selected tab whenever it changes
        viewModel.countFlow.onEach { update: ComponentCount ->
                val selectedTabPosition = tabLayout.getSelectedTabPosition()
                if (selectedTabPosition >= 0) {
                    val current = componentCount
                    val count = update.count
                    if (current != count && tabComponentTypes[selectedTabPosition] == update.type) {
                        tvComponentCount.text = getString(R.string.ps, count.toString())
                        componentCount = count
                        // A zero count hides the view rather than showing an empty number.
                        if (count == 0) {
                            tvComponentCount.visibility = View.GONE
                        } else {
                            tvComponentCount.visibility = View.VISIBLE
                        }
                    }
                }
            }.launchIn(lifecycleScope)
        // With no package name nothing is loaded, and the screen keeps only its toolbar and empty
        // views.
        targetPackageName?.let { packageName ->
            runCatching {
                PackageLoader.loadPackage(12928, packageName)
            }.onFailure {
                finish()
            }.onSuccess { packageInfo ->
                if (PackageInfoHelper.isInvalid(packageInfo)) {
                    finish()
                } else {
                    // Clear the state left from a previously shown package
                    viewModel.loadJob?.cancel(null)
                    viewModel.components = emptyMap()
                    viewModel.primaryState.value = null
                    viewModel.secondaryState.value = null
                    viewModel.componentFlows.forEach { _, flow ->
                        flow.value = null
                    }
                    viewModel.countFlow.value = ComponentCount(0, 0)
                    viewModel.countMapFlow.value = emptyMap()
                    // Zeroes every slot of the counts list in place rather than replacing the
                    // list.
                    Collections.fill(viewModel.counts, 0)
                    viewModel.setPackageInfo(packageInfo)
                    viewModel.loadComponents(packageInfo)
                    val applicationInfo = packageInfo.applicationInfo!!
                    // The action bar title is cleared so that the label appears only through the
                    // collapsing toolbar.
                    supportActionBar?.title = null
                    collapsingToolbar.setOnApplyWindowInsetsListener(null)
                    collapsingToolbar.title = AppLabels.getLabel(
                        PackageInfoUtils.getPackageManager(),
                        packageInfo.applicationInfo
                    )
                    headerLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
                    appInfoView.ivAppIcon.setImageDrawable(applicationInfo.loadIcon(getPackageManager()))
                    appInfoView.tvAppName.text = AppLabels.getLabel(
                        PackageInfoUtils.getPackageManager(),
                        packageInfo.applicationInfo
                    )
                    appInfoView.tvPackageName.text = packageInfo.packageName
                    appInfoView.tvVersionName.text = PackageInfoHelper.getVersionName(packageInfo)
                    val colorSecondary = getColor(R.color.lj)
                    val textColorSecondary = getColor(
                        AppUtils2.resolveResourceId(
                            this,
                            android.R.attr.textColorSecondary
                        )
                    )
                    // Builds one styled line of label and value pairs: each label ("Target: ", "
                    // Min: ", " Compile: ", " Size: ") takes the theme's secondary text colour and
                    // each value takes the fixed colour, each span covering the text appended just
                    // before it.
                    val builder = SpannableStringBuilder()
                    builder.append("Target: ")
                    builder.setSpan(
                        ForegroundColorSpan(textColorSecondary),
                        0,
                        builder.length,
                        17
                    )
                    val length = builder.length
                    // Any exception while reading the target SDK shows "?" in its place.
                    builder.append(runCatching {
                        packageInfo.applicationInfo!!.targetSdkVersion.toString()
                    }.getOrElse { "?" })
                    builder.setSpan(
                        ForegroundColorSpan(colorSecondary),
                        length,
                        builder.length,
                        17
                    )
                    val length2 = builder.length
                    builder.append(" Min: ")
                    builder.setSpan(
                        ForegroundColorSpan(textColorSecondary),
                        length2,
                        builder.length,
                        17
                    )
                    val length3 = builder.length
                    builder.append(applicationInfo.minSdkVersion.toString())
                    builder.setSpan(
                        ForegroundColorSpan(colorSecondary),
                        length3,
                        builder.length,
                        17
                    )
                    val length4 = builder.length
                    builder.append(" Compile: ")
                    builder.setSpan(
                        ForegroundColorSpan(textColorSecondary),
                        length4,
                        builder.length,
                        17
                    )
                    val length5 = builder.length
                    builder.append(
                        PackageInfoHelper.getCompileSdk(packageInfo)
                    )
                    builder.setSpan(
                        ForegroundColorSpan(colorSecondary),
                        length5,
                        builder.length,
                        17
                    )
                    val length6 = builder.length
                    builder.append(" Size: ")
                    builder.setSpan(
                        ForegroundColorSpan(textColorSecondary),
                        length6,
                        builder.length,
                        17
                    )
                    // A missing file counts as size 0.
                    val sourceDir = applicationInfo.sourceDir
                    val fileInfo = FileSystemHelper.getFileInfo(sourceDir)
                    // j starts as the base APK size and grows by each split size below, so it ends
                    // as the total.
                    var j = fileInfo?.size ?: 0L
                    val format = FileSizeFormatter.format(j)
                    val flag = PackageLoader.defaultFlags
                    val splitSourceDirs =
                        packageInfo.applicationInfo?.splitSourceDirs
                    // Sizes of the split APKs, added to the total size
                    val list = splitSourceDirs?.map { splitDir ->
                        val fileSize = FileSystemHelper.getFileInfo(splitDir)?.size ?: 0L
                        j += fileSize
                        FileSizeFormatter.format(fileSize)
                    }?.let { ArrayList(it) }
                    // With splits the base size is put first and the total appended, so a base of
                    // 100 bytes with splits of 20 and 5 gives three formatted parts joined by " +
                    // ", wrapped in parentheses and ending with " = " and the formatted 125.
                    // Without splits only the base size is shown.
                    if (list != null && !list.isEmpty()) {
                        list.add(0, format)
                        val format2 = FileSizeFormatter.format(j)
                        val join =
                            list.joinToString(" + ", "(", " = $format2)")
                        val length7 = builder.length
                        builder.append(join)
                        builder.setSpan(
                            ForegroundColorSpan(colorSecondary),
                            length7,
                            builder.length,
                            17
                        )
                    } else {
                        val length7 = builder.length
                        builder.append(format)
                        builder.setSpan(
                            ForegroundColorSpan(colorSecondary),
                            length7,
                            builder.length,
                            17
                        )
                    }
                    // Added on a new line with no span, so it takes the text view's default
                    // colour.
                    val str = packageInfo.sharedUserId
                    if (str != null) {
                        builder.append('\n')
                        builder.append("sharedUserId = $str")
                    }
                    appInfoView.tvMoreInfo.text = SpannedString(builder)
                    // Must stay in step with the title list below: the title at index i belongs to
                    // the component type at index i.
                    tabComponentTypes = arrayListOf(2, 0, 1, 3, 4, 7)
                    val list2 = arrayListOf(
                        getText(R.string.aer),
                        getText(R.string.aeu),
                        getText(R.string.aew),
                        getText(R.string.aes),
                        getText(R.string.aet),
                        getText(R.string.aev)
                    )
                    // Adapter pages are created for this package; the pager must have its adapter
                    // before the mediator attaches.
                    val adapter = DetailPagerAdapter(this, packageInfo)
                    viewpager.setAdapter(adapter)
                    // Old tabs are removed first, so running this again does not add a second set;
                    // only the first tab added is selected, because tabCount is 0 only then.
                    tabLayout.removeAllTabs()
                    for (title in list2) {
                        val tab = tabLayout.newTab()
                        tab.text = title
                        tabLayout.addTab(tab, tabLayout.tabCount == 0)
                    }
                    tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 0))
                    val mediator = TabTitleProvider(0, list2)
                    // Attaching links tab selection and pager scrolling, with titles from the same
                    // list handed to the provider.
                    TabLayoutMediator(tabLayout, viewpager, mediator).attach()
                    // Counts are requested last, after tabComponentTypes and the tabs exist, so
                    // the collector can match each update against the selected tab.
                    viewModel.loadCounts()
                }
            }
        }
    }
}
