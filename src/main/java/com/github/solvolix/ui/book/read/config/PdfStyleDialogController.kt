/*
 * Drives the PDF reader's style panel: a brightness slider, a list of colour themes and three
 * page-turn layout buttons. Each control reads and writes ReadBookConfig or ReaderConfig, and
 * changes are pushed to PdfActivity when the context is one. init has to run initViews first
 * because it fills the lateinit fields that setupStyleList and setupListeners use. Choosing a
 * theme runs from a StyleAdapter click into applyPdfStyle, which stores the index, applies the
 * ThemeConfig entry and asks the activity to restyle. A layout listener caps the panel height to
 * the room left between the menu bars.
 */
package com.github.solvolix.ui.book.read.config

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.solvolix.base.adapter.ItemViewHolder
import com.github.solvolix.base.adapter.RecyclerAdapter
import com.github.solvolix.databinding.EbDialogPdfStyleBinding
import com.github.solvolix.databinding.EbItemReadBgBinding
import com.github.solvolix.databinding.EbViewPdfMenuBinding
import com.github.solvolix.help.config.ReadBookConfig
import com.github.solvolix.help.config.ThemeConfig
import com.github.solvolix.ui.book.read.PdfActivity
import com.github.solvolix.ui.widget.ThemeDrawableCreator
import com.github.solvolix.utils.hide
import com.github.solvolix.utils.show
import caldevia.ReaderConfig
import caldevia.SeekBarChangeListener
import caldevia.ShapeSelector
import caldevia.appContext
import caldevia.backgroundColor
import caldevia.bottomBackground
import caldevia.dpToPx
import caldevia.primaryTextColor
import caldevia.secondaryTextColor

/**
 * PDF样式设置对话框控制器
 * 用于处理PDF阅读器的样式设置逻辑，包括亮度调节、主题切换和翻页样式选择
 *
 * @property binding 对话框布局绑定
 * @property menuBinding 菜单布局绑定
 * @property context Activity上下文
 */
class PdfStyleDialogController(
    private val binding: EbDialogPdfStyleBinding,
    private val menuBinding: EbViewPdfMenuBinding,
    val context: Activity
) {

    // 样式列表适配器
    private lateinit var styleAdapter: StyleAdapter
    // 翻页样式选择按钮数组
    private lateinit var turnPageStyles: Array<AppCompatRadioButton>
    // 翻页样式文本标签数组
    private lateinit var tvTurnPageStyles: Array<TextView>
    // 获取PdfActivity实例的便捷属性
    private val pdfActivity get() = context as? PdfActivity

    // 初始化UI组件
    private fun initViews() {
        // 绑定翻页样式按钮
        turnPageStyles = arrayOf(
            binding.rbView1,
            binding.rbView2,
            binding.rbView3
        )
        // 绑定翻页样式文本标签
        tvTurnPageStyles = arrayOf(
            binding.tvVertical,
            binding.tvHorizontal,
            binding.tvDoubleColumns
        )


        // 设置触摸效果
        binding.rbView1.setTouchEffect(true)
        binding.rbView2.setTouchEffect(true)
        binding.rbView3.setTouchEffect(true)

        // 设置根布局背景色
        val bgColor = context.backgroundColor
        binding.rootView.setBackgroundColor(bgColor)
        // 延迟设置亮度进度
        binding.seekBrightness.post {
            // Posting defers the call until the current UI pass is done. setProgress arrives with
            // fromUser false, so the listener does not touch window brightness here.
            binding.seekBrightness.setProgress(ReaderConfig.brightness)
        }
        // 初始化样式列表适配器
        styleAdapter = StyleAdapter()
        binding.rvStyle.adapter = styleAdapter

        // 处理窗口插入（安全区域适配）
        binding.rootView.setOnApplyWindowInsetsListener { _, insets ->
            // 按刘海安全区域设置左右内边距
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Cutout insets exist only from API 28. Only the left and right safe insets are
                // used, and nothing changes when there is no cutout.
                insets.displayCutout?.run {
                    val safeInsetLeft = safeInsetLeft
                    val safeInsetRight = safeInsetRight
                    binding.rootView.setPadding(safeInsetLeft, 0, safeInsetRight, 0)
                }
            }
            // The listener returns the insets with the system window part consumed, so child views
            // do not apply those insets again.
            insets.consumeSystemWindowInsets()
        }
    }

    // 设置事件监听器
    private fun setupListeners() {
        // 监听布局变化，更新内容高度
        binding.rootView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateContentHeight()
        }

        // 亮度调节SeekBar监听
        binding.seekBrightness.setOnSeekBarChangeListener(
            object : SeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int, fromUser: Boolean
                ) {
                    // Example: progress 0 is raised to 1 inside setBrightness, giving 1/255 ≈
                    // 0.004 rather than full darkness, while 255 gives 1.0.
                    if (fromUser) {// 仅当用户手动拖动时才更新亮度
                        // 设置Activity窗口亮度
                        setBrightness(progress.toFloat())
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {// 停止拖动时保存亮度设置
                    // The window brightness follows every drag step, but the value is saved only
                    // here, when the finger is lifted.
                    ReaderConfig.brightness = seekBar.progress
                }
            })

        // 为每个翻页样式按钮设置点击监听
        turnPageStyles.forEachIndexed { index, appCompatRadioButton ->
            appCompatRadioButton.setOnClickListener {
                // 更新阅读配置中的翻页样式
                ReadBookConfig.pdfTurnPageStyle = index
                // updateTurnPageStyles also calls PdfActivity, so one click both re-checks the
                // buttons and switches the reader layout.
                updateTurnPageStyles()// 更新样式选择状态
            }
        }
    }

    // 更新对话框内容高度（适应屏幕变化）
    private fun updateContentHeight() {
        // 计算可用高度：菜单根布局高度 - 两个栏的高度 - 50dp
        val maxHeight = menuBinding.root.height - menuBinding.bottomMenu.height - menuBinding.titleBar.height - 50.dpToPx()
        // Example: root 2000 px, bottom menu 300, title bar 150 and 50 dp at density 3 (150 px)
        // give a cap of 1400. Content measuring 1600 is clamped to 1400, and content measuring 900
        // goes back to wrapping.
        val layoutParams = binding.rootView.layoutParams as ConstraintLayout.LayoutParams
         binding.rootView.measure(-2, -2) // 测量视图所需高度
        val contentHeight = binding.rootView.measuredHeight // 测量后的内容高度
        // When the content equals the cap, neither branch runs. The inner height checks stop
        // repeated requests, because every layout fires this listener again.
        if (contentHeight > maxHeight) {
            // 内容高度超过最大可用高度时调整高度
            if (layoutParams.height != maxHeight) {
                layoutParams.height = maxHeight
                binding.rootView.layoutParams = layoutParams
                // The relayout is posted so it runs after the layout pass that triggered this
                // listener.
                binding.rootView.post {
                    binding.rootView.requestLayout() // 重新布局
                }
            }
        } else if (contentHeight < maxHeight) {
            // 内容高度小于最大可用高度时恢复包裹内容
            if (layoutParams.height != -2) {
                layoutParams.height = -2
                binding.rootView.layoutParams = layoutParams
                binding.rootView.post {
                    binding.rootView.requestLayout() // 重新布局
                }
            }
        }
    }

    // 应用PDF样式配置
    private fun applyPdfStyle(index: Int) {
        // Tapping the theme that is already selected returns early, so the theme is not applied
        // again.
        if (index == ReadBookConfig.pdfStyleSelect) return // 若未改变则不执行
        ReadBookConfig.pdfStyleSelect = index// 更新选中的样式索引
        ThemeConfig.apply {
            // The index is an adapter position, and it matches pdfConfigList because that same
            // list feeds the adapter in setupStyleList.
            applyConfig(appContext, pdfConfigList[index])
        }
        pdfActivity?.applyStyle()
    }


    // 初始化样式列表
    private fun setupStyleList() {
        // applyTheme reaches updateTurnPageStyles, which needs the button arrays filled by
        // initViews.
        applyTheme()// 应用主题样式
        // 设置样式列表数据
        styleAdapter.setItems(ThemeConfig.pdfConfigList)
        // 设置RecyclerView固定大小（提高性能）
        binding.rvStyle.setHasFixedSize(true)
    }

    // PDF样式列表适配器
    inner class StyleAdapter :
        RecyclerAdapter<ThemeConfig.Config, EbItemReadBgBinding>(context) {

        // 创建ViewHolder绑定
        override fun onCreateViewBinding(parent: ViewGroup): EbItemReadBgBinding {
            return EbItemReadBgBinding.inflate(inflater, parent, false)
        }

        // 绑定数据到ViewHolder
        override fun convert(
            holder: ItemViewHolder,
            binding: EbItemReadBgBinding,
            item: ThemeConfig.Config,
            payloads: MutableList<Any>
        ) {
            // 解析颜色值
            val bg2 = Color.parseColor(item.secondColor)
            // Color.parseColor throws IllegalArgumentException if a config holds a colour string
            // it cannot parse.
            val accentColor = Color.parseColor(item.accentColor)
            // 构建样式项背景（带边框和强调色）
            val newSelectedDrawable =
                ShapeSelector.shapeBuild().setShape(1).setStrokeWidth(2.dpToPx())
                    .setDefaultStrokeColor(context.primaryTextColor).setDefaultBgColor(bg2)
                    .setPressedBgColor(bg2).setCheckedStrokeColor(accentColor).setCheckedBgColor(bg2).build()
            // 应用样式背景
            binding.rbBg.background = newSelectedDrawable
            binding.rbBg.setTouchEffect(true)// 设置触摸效果
            // 标记当前选中项
            binding.rbBg.isChecked = ReadBookConfig.pdfStyleSelect == holder.layoutPosition
        }

        // 注册点击监听器
        override fun registerListeners(holder: ItemViewHolder, binding: EbItemReadBgBinding) {
            // The old selection is read before applyPdfStyle replaces it, so the old row can be
            // redrawn without its check.
            binding.rbBg.setOnClickListener {
                // 获取当前选中项位置
                val currentIndex = ReadBookConfig.pdfStyleSelect
                // 应用选中的样式
                applyPdfStyle(holder.layoutPosition)
                // 更新旧选中项和新选中项的状态
                notifyItemChanged(currentIndex)
                // When the same row is tapped, both calls refresh that one row and nothing else
                // changes.
                notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    // 显示滚动视图
    fun showScrollView() {
        binding.rootView.show()
    }

    // 隐藏滚动视图
    fun hideScrollView() {
        binding.rootView.hide()
    }

    // 初始化控制器
    fun init() {
        // Order matters: initViews sets the lateinit fields, setupStyleList uses styleAdapter and
        // the button arrays, and setupListeners attaches handlers to those same buttons.
        initViews()
        setupStyleList()
        setupListeners()
    }

    // 设置Activity窗口亮度，-1 表示跟随系统
    fun setBrightness(brightness: Float) {
        // 亮度值转换（0-255 -> 0.0-1.0）
        val value: Float = if (brightness != -1F) (if (brightness < 1F) 1F else brightness) / 255F else -1F

        // 获取窗口参数
        val layoutParams = context.window.attributes
        // 设置屏幕亮度
        layoutParams.screenBrightness = value
        // 应用窗口参数
        context.window.attributes = layoutParams
    }

    // 应用主题样式到各个UI组件
    fun applyTheme() {
        // 为翻页样式按钮设置主题背景
        binding.rbView1.background =
            ThemeDrawableCreator.createDrawable(context)
        // rbView1 takes createDrawable's default mode, while the other two request the Horizontal
        // and DoubleColumn modes, matching the vertical, horizontal and double-column labels.
        binding.rbView2.background = ThemeDrawableCreator.createDrawable(context, ThemeDrawableCreator.ViewMode.Horizontal)
        binding.rbView3.background = ThemeDrawableCreator.createDrawable(context, ThemeDrawableCreator.ViewMode.DoubleColumn)
        // 获取当前主题颜色
        val bgColor = context.backgroundColor
        val textColor = context.primaryTextColor
        // 设置各组件颜色
        binding.vwBg.setBackgroundColor(context.bottomBackground)
        binding.tvBrightnessTitle
            .setTextColor(textColor)
        binding. rootView.setBackgroundColor(bgColor)
        binding.tvStyleTitle.setTextColor(textColor)
        binding.tvTurnPageTitle.setTextColor(textColor)
        // This also refreshes the label colours for the new theme and tells PdfActivity the
        // current page-turn style.
        updateTurnPageStyles()// 更新翻页样式显示
        // applyThemeColor is called last so the slider uses the colours of the theme that was just
        // applied.
        binding.seekBrightness.applyThemeColor()// 更新亮度调节控件主题
    }

    // 更新翻页样式选中状态
    private fun updateTurnPageStyles() {
        // The current style's label uses the primary text colour, and the others use the secondary
        // text colour.
        val textColor = context.primaryTextColor // 选中文本颜色
        // 遍历样式按钮，更新选中状态
        turnPageStyles.forEachIndexed { index, appCompatRadioButton ->
            appCompatRadioButton.isChecked =index == ReadBookConfig.pdfTurnPageStyle
            // Index i is current only when it equals ReadBookConfig.pdfTurnPageStyle. A stored
            // value outside 0..2 leaves all three buttons unchecked.
            val isCur = index == ReadBookConfig.pdfTurnPageStyle
            turnPageStyles[index].isChecked =
                isCur
            // The arrays are matched by position, so tvTurnPageStyles[i] must stay aligned with
            // turnPageStyles[i].
            tvTurnPageStyles[index].setTextColor(if (isCur) textColor else context.secondaryTextColor)
        }
        // 通知PdfActivity更新翻页样式
        pdfActivity?.updateTurnPageStyle(ReadBookConfig.pdfTurnPageStyle)
    }
}
