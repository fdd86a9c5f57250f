package com.vallenix.fileexplorer.feature.markdown

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallenix.fileexplorer.App
import com.vallenix.fileexplorer.base.BaseNoActionBarActivity
import com.vallenix.fileexplorer.ui.view.OfficeToolBar
import com.bumptech.glide.Glide
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import com.github.ads.AdUnits
import com.caldevia.file.manager.R

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

import app.core.ActionMenuItem
import app.core.ActivityCallback
import app.core.AppSettings4
import app.core.AdSdk
import app.core.AdSettings
import app.core.BannerAd
import app.core.BannerAdHolder
import app.core.BannerAdLoader
import app.core.LargeMarkdownContent
import app.core.MarkdownBackClickListener
import app.core.MarkdownLineAdapter
import app.core.MarkdownMoreClickListener
import app.core.MarkdownRenderTask
import app.core.MarkdownSearchBackListener
import app.core.MarkdownSearchForwardListener
import app.core.MarkdownTextSetter
import app.core.MarkdownScrollTask
import app.core.OrientationHelper
import app.core.PathUtils
import app.core.TextRange
import app.core.TocClickListener
import app.core.TocEntry
import app.core.ViewerLazyInitializer
import app.core.VisibleRectProvider
import app.core.WindowInsetsHandler

/**
 * Markdown 阅读器 Activity
 * 支持内容搜索高亮、右上角 ⋮ 菜单、进度圆圈以及大文件 RecyclerView 展示
 */
class MarkdownViewerActivity : BaseNoActionBarActivity(), VisibleRectProvider {

    val viewModel: MarkdownViewModel by viewModels()
    val lazyHelper by lazy(ViewerLazyInitializer(this, 2))
    var markdownRenderer: Markwon? = null
    lateinit var toolbar: OfficeToolBar
    lateinit var scrollView: NestedScrollView
    lateinit var largeList: RecyclerView
    lateinit var markdownContent: TextView
    lateinit var progressBar: ProgressBar
    lateinit var errorView: TextView

    var pendingAction: Runnable? = null
    var renderJob: Job? = null
    var searchExecutor: MarkdownTextSetter? = null
    var renderGeneration = 0L
    var renderer: MarkdownRenderTask? = null
    @JvmField
    var query: String? = null
    var isDarkTheme = false

    // 核心数据集
    var isLargeMode = false
    var lines: List<String> = emptyList()
    val resultAdapter = MarkdownLineAdapter(this)
    var lineStarts: IntArray = IntArray(0)
    var lineLengths: IntArray = IntArray(0)
    var rawText: CharSequence? = null
    @JvmField
    var resultMatches: List<*> = emptyList<Any?>()
    /** The document loaded (null before one is), and the outline popup of ShowTocOnClickListener. */
    @JvmField
    var document: Any? = null
    @JvmField
    var tocPopup: OrientationHelper? = null
    /** The outline's rows, made on first use from the headings: each goes to its heading. */
    @JvmField
    val tocEntries: Lazy<ArrayList<ActionMenuItem>> = lazy {
        resultMatches.mapIndexedTo(ArrayList()) { index, entry ->
            ActionMenuItem(0, "  ".repeat(maxOf((entry as TocEntry).level - 1, 0)) + entry.title).apply {
                clickListener = MenuItem.OnMenuItemClickListener { ActivityCallback(this@MarkdownViewerActivity, 7).invoke(null, index, title); true }
            }
        }
    }
    // 搜索结果状态
    var matches: List<TextRange> = emptyList()
    /**
     * -1 means no match is selected.
     */
    var currentMatchIndex = -1
    var searchJob: Job? = null
    var searchGeneration = 0L
    var spannableContent: Spannable? = null
    // 保存已添加的高亮 Span，便于之后逐个移除
    var matchSpans: ArrayList<BackgroundColorSpan> = ArrayList()
    @JvmField
    var pendingIntentRefresh = false


    // 广告相关
    var adHolder: BannerAdHolder? = null
    var adRequested = false

    @Suppress("UNCHECKED_CAST")
    val normalMatchColor: Int by lazy(ViewerLazyInitializer(this, 3) as () -> Int)
    @Suppress("UNCHECKED_CAST")
    val activeMatchColor: Int by lazy(ViewerLazyInitializer(this, 0) as () -> Int)
    @Suppress("UNCHECKED_CAST")
    val fallbackColor: Int by lazy(ViewerLazyInitializer(this, 1) as () -> Int)

    override fun getVisibleRect(): Rect {
        val rect = Rect()
        // Measures whichever container is currently shown.
        val view: View = if (isLargeMode) largeList else scrollView
        view.getGlobalVisibleRect(rect)
        return rect
    }

    override fun applyTheme() {
        val window = window
        // The controller matching the API level.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Only the exact value "Dark" selects the dark theme. Any other value, including null,
        // gives the light theme.
        isDarkTheme = "Dark" == AppSettings4.currentTheme
        if (isDarkTheme) {
            setTheme(R.style.MarkdownViewerTheme_Dark)
        } else {
            setTheme(R.style.MarkdownViewerTheme_Light)
        }
        controller.isAppearanceLightStatusBars = !isDarkTheme
        controller.isAppearanceLightNavigationBars = !isDarkTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_markdown_viewer)

        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        scrollView = ActivityCompat.requireViewById(this, R.id.markdown_scroll)
        largeList = ActivityCompat.requireViewById(this, R.id.markdown_large_list)
        markdownContent = ActivityCompat.requireViewById(this, R.id.markdown_content)
        progressBar = ActivityCompat.requireViewById(this, R.id.progress_bar)
        errorView = ActivityCompat.requireViewById(this, R.id.tv_error)

        val textSetter = MarkdownTextSetter(
            { setProgressVisible(false) },
            { loadAd() }
        )
        searchExecutor = textSetter

        val density = resources.displayMetrics.density

        val tv = TypedValue()
        val linkAttrs = obtainStyledAttributes(tv.data, intArrayOf(android.R.attr.textColorLink))
        // The TypedArray is recycled in finally even if getColor throws. A missing attribute
        // yields 0.
        val linkTextColor = try {
            linkAttrs.getColor(0, 0)
        } finally {
            linkAttrs.recycle()
        }
        val tv2 = TypedValue()
        val backgroundAttrs = obtainStyledAttributes(tv2.data, intArrayOf(android.R.attr.colorBackground))
        val backgroundColor = try {
            backgroundAttrs.getColor(0, 0)
        } finally {
            backgroundAttrs.recycle()
        }
        val requestManager = Glide.with(this)
        // Tables with 4dp cell padding and 1dp borders (dp rounded to the nearest pixel: at
        // density 1.5, 4dp gives 6), strikethrough, the theme's link colour on the page background,
        // and images through Glide. The theme keeps Markwon's defaults (24dp block margin, 8dp
        // code block margin, 4dp quote width).
        markdownRenderer = Markwon.builder(this)
            .textSetter(textSetter)
            .usePlugin(CorePlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create { builder ->
                builder.tableCellPadding((density * 4 + 0.5f).toInt())
                builder.tableBorderWidth((density * 1 + 0.5f).toInt())
            })
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.linkColor(linkTextColor)
                    builder.codeBackgroundColor(backgroundColor)
                }
            })
            .usePlugin(GlideImagesPlugin.create(requestManager))
            .build()

        toolbar.title.setText(R.string.markdown_viewer_title)
        toolbar.btnBack.setOnClickListener(MarkdownBackClickListener(this))
        toolbar.outlineEnabled = true
        toolbar.outlineContainer.visibility = View.VISIBLE
        toolbar.btnOutline.setOnClickListener(TocClickListener(this))
        toolbar.btnMore.setOnClickListener(MarkdownMoreClickListener(this))
        toolbar.setOnSearchBackClickListener(MarkdownSearchBackListener(this))
        toolbar.setOnSearchForwardClickListener(MarkdownSearchForwardListener(this))
        toolbar.setOnClearSearchListener(ActivityCallback(this, 21))
        toolbar.setOnQueryTextListener(MarkdownQueryTextListener(this))

        markdownContent.movementMethod = LinkMovementMethod.getInstance()
        largeList.layoutManager = LinearLayoutManager(/*context = */this)
        largeList.adapter = resultAdapter

        val root = ActivityCompat.requireViewById<View>(this, R.id.ll_root_content)
        ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsHandler(this, 13))

        // The observer is attached before loading is requested.
        viewModel.documentState.observe(
            this, Observer(SearchResultObserver(this))
        )

        // The document's path (a uri's string when it names no file), which the ⋮ menu's actions read
        query = PathUtils.getFilePath(intent.data) ?: intent.dataString
        viewModel.loadDocument(intent, false)
    }


    fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Finds case-insensitive, non-overlapping matches, and returns them as ranges whose end is
     * exclusive. After a hit the scan jumps past the whole query, so searching "aaaa" for "aa"
     * gives [0,2) and [2,4), not three hits. An empty query, or text shorter than the query, gives
     * an empty list.
     */
    suspend fun findMatches(text: String, query: String): List<TextRange> {
        val length = query.length
        if (length == 0 || text.length < length) return emptyList()
        val results = ArrayList<TextRange>()
        val context = coroutineContext
        var iteration = 0
        var index = 0
        while (index <= text.length - length) {
            // 每处理 1024 次检查一次协程是否已取消
            if ((iteration and 0x3FF) == 0) {
                context.ensureActive()
            }
            iteration++
            if (text.regionMatches(index, query, 0, length, ignoreCase = true)) {
                results.add(TextRange(index, index + length))
                index += length
            } else {
                index++
            }
        }
        // A final check means a search cancelled near the end throws instead of returning its
        // results.
        context.ensureActive()
        return results
    }

    suspend fun findSearchMatchesInLines(
        lines: List<String>,
        lineStarts: IntArray,
        query: String
    ): List<TextRange> {
        if (lines.isEmpty()) return emptyList()
        val results = ArrayList<TextRange>()
        val context = coroutineContext
        lines.forEachIndexed { lineIndex, line ->
            // 每处理 1024 行检查一次协程是否已取消
            if ((lineIndex and 0x3FF) == 0) {
                context.ensureActive()
            }
            // Lines without a matching lineStarts entry are skipped instead of throwing.
            if (lineIndex >= lineStarts.size) return@forEachIndexed
            val lineStart = lineStarts[lineIndex]
            findMatches(line, query).forEachIndexed { matchIndex, lineMatch ->
                if ((matchIndex and 0x3FF) == 0) {
                    context.ensureActive()
                }
                results += TextRange(lineMatch.start + lineStart, lineMatch.end + lineStart)
            }
        }
        return results
    }

    fun moveMatch(step: Int) {
        if (matches.isEmpty()) return
        val oldIndex = currentMatchIndex
        // Wraps in both directions. With 5 matches, index 0 and step -1 gives 4, and index 4 and
        // step +1 gives 0. Adding size keeps the result non-negative for a step of -1. From the
        // unselected index -1, step +1 gives 0.
        currentMatchIndex = (currentMatchIndex + step + matches.size) % matches.size
        if (isLargeMode) {
            resultAdapter.matches = matches
            resultAdapter.currentMatchIndex = currentMatchIndex
            resultAdapter.refresh()
        } else {
            spannableContent?.let { spannable ->
                // 局部更新：只替换旧和新 Span 的颜色
                updateMatchHighlight(spannable, oldIndex, normalMatchColor)
                updateMatchHighlight(spannable, currentMatchIndex, activeMatchColor)
                markdownContent.invalidate()
            }
        }
        matches.getOrNull(currentMatchIndex)?.let { scrollToOffset(it.start) }
        updateSearchToolbar()
    }

    /**
     * Relies on matchSpans holding one span per entry of matches, in the same order, as built by
     * applyHighlights. An index with no match, such as -1, leaves the text unchanged.
     */
    fun updateMatchHighlight(spannable: Spannable, index: Int, color: Int) {
        val match = matches.getOrNull(index) ?: return
        matchSpans.getOrNull(index)?.let { spannable.removeSpan(it) }
        val span = BackgroundColorSpan(color)
        spannable.setSpan(span, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        matchSpans[index] = span
    }

    fun updateSearchToolbar() {
        toolbar.setSearchResult(currentMatchIndex, matches.size)
        toolbar.setSearchEnable(matches.size > 1)
    }

    fun scrollToOffset(offset: Int) {
        // Both tokens are read now, so the posted runnable receives the values current when the
        // scroll was requested.
        val generation = searchGeneration
        val renderToken = renderGeneration
        if (isLargeMode) {
            val lineStarts = lineStarts
            val lineIndex = if (lineStarts.isEmpty()) {
                0
            } else {
                // 二分查找最后一个起始偏移不大于 offset 的行
                var low = 0
                var high = lineStarts.size - 1
                while (low <= high) {
                    val mid = (low + high) ushr 1
                    if (lineStarts[mid] <= offset) {
                        low = mid + 1
                    } else {
                        high = mid - 1
                    }
                }
                high.coerceIn(0, lineStarts.size - 1)
            }
            // In large mode the runnable receives a line index, while the text view path below
            // passes a character offset.
            largeList.post(MarkdownScrollTask(
                this,
                generation,
                renderToken,
                lineIndex,
                0
            ))
            return
        }

        markdownContent.post(
            MarkdownScrollTask(
                this,
                generation,
                renderToken,
                offset,
                1
            )
        )
    }

    /**
     * Reuses the TextView's own Spannable when it has one, otherwise wraps rawText and installs
     * that. Old spans are removed from the previously remembered Spannable before new ones are
     * added.
     */
    fun applyHighlights() {
        if (isLargeMode) {
            resultAdapter.matches = matches
            resultAdapter.currentMatchIndex = currentMatchIndex
            resultAdapter.refresh()
            return
        }
        val text = rawText ?: return
        val existingContent = markdownContent.text as? Spannable
        val spannableContent = existingContent ?: SpannableStringBuilder(text).also {
            markdownContent.text = it
        }
        // 移除旧 Span
        this.spannableContent?.let { old ->
            matchSpans.forEach { old.removeSpan(it) }
        }
        spannableContent.let { spannable ->
            this.spannableContent = spannable
            // Rebuilt in the same order as matches, so index i holds the span for matches[i].
            matchSpans = ArrayList(matches.size)
            matches.forEachIndexed { index, match ->
                val color = if (index == currentMatchIndex) activeMatchColor else normalMatchColor
                val span = BackgroundColorSpan(color)
                spannable.setSpan(span, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                matchSpans.add(span)
            }
            markdownContent.movementMethod = LinkMovementMethod.getInstance()
            markdownContent.invalidate()
        }
    }

    fun clearSearch() {
        // Bumping the generation first makes any in-flight search token fail isCurrentRequest.
        ++searchGeneration
        searchJob?.cancel(null)
        searchJob = null
        toolbar.setSearching(false)
        spannableContent?.let { spannable ->
            matchSpans.forEach { spannable.removeSpan(it) }
        }
        spannableContent = null
        matchSpans.clear()
        matches = emptyList()
        currentMatchIndex = -1
        if (isLargeMode) {
            resultAdapter.matches = null
            resultAdapter.currentMatchIndex = -1
            resultAdapter.refresh()
        }
        toolbar.setSearchEnable(false)
        toolbar.setSearchResult(0, 0)
        markdownContent.invalidate()
    }

    /**
     * Switches to the RecyclerView mode. Clearing the text and rawText stops applyHighlights from
     * using the plain-text path. clearSearch then drops matches that belonged to the old content.
     */
    fun showSearchResult(result: LargeMarkdownContent) {
        isLargeMode = true
        scrollView.visibility = View.GONE
        largeList.visibility = View.VISIBLE
        markdownContent.text = ""
        rawText = null
        @Suppress("UNCHECKED_CAST")
        lines = result.searchLines as List<String>
        lineStarts = result.searchLineStarts
        lineLengths = IntArray(lines.size) { lines[it].length }
        resultAdapter.items = result.lines
        resultAdapter.matches = null
        resultAdapter.currentMatchIndex = -1
        resultAdapter.refresh()
        resultMatches = result.headings
        clearSearch()
        setProgressVisible(false)
        loadAd()
    }

    /**
     * A result is current only if its token matches the latest search generation and the activity
     * is not finishing or destroyed.
     */
    fun isCurrentRequest(token: Long): Boolean {
        if (token != searchGeneration || isFinishing || isDestroyed) return false
        return true
    }

    /**
     * adRequested limits this to once per activity instance, although it is called both from the
     * render callback and from showSearchResult. The holder is stored even if the ad is not
     * attached, so onDestroy can release it.
     */
    fun loadAd() {
        if (adRequested || isFinishing || isDestroyed) return
        adRequested = true
        val adContainer = ActivityCompat.requireViewById<FrameLayout>(this, R.id.ad_body)
        val holder = BannerAdHolder(7, false)
        AdSdk.initialize(App.instance)
        AdSettings.refresh()
        if (!holder.released && !isFinishing && !isDestroyed) {
            holder.container = adContainer
            adContainer.visibility = View.GONE
            val adPids = AdUnits.UNIT_BANNER_MARKDOWN.toAdPids()
            holder.bannerAd = BannerAd(this, adContainer, adPids)
            BannerAdLoader.loadNext()
        }
        adHolder = holder
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so a reload is triggered only once per request.
        // This call passes true, whereas onCreate passes false.
        if (pendingIntentRefresh) {
            pendingIntentRefresh = false
            viewModel.loadDocument(intent, true)
        }
    }

    override fun onDestroy() {
        // 取消搜索与渲染，释放文本渲染线程和广告
        ++searchGeneration
        searchJob?.cancel(null)
        searchJob = null
        ++renderGeneration
        renderJob?.cancel(null)
        renderer = null
        // shutdownNow interrupts running tasks and drops queued ones.
        searchExecutor?.let { holder ->
            holder.generation.incrementAndGet()
            holder.executor.shutdownNow()
        }
        searchExecutor = null
        adHolder?.let { holder ->
            holder.released = true
            (holder.bannerAd as BannerAd?)?.destroy()
            (holder.container as FrameLayout?)?.visibility = View.GONE
        }
        adHolder = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware menu key opens the same menu as the ⋮ button.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toolbar.btnMore.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
