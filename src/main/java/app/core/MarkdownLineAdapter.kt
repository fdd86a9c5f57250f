package app.core

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity

/**
 * The line list of a large markdown file: one row per line, with the search matches that fall in
 * the line highlighted (matches hold offsets into the whole text, lines know their start).
 */
class MarkdownLineAdapter(@JvmField val activity: MarkdownViewerActivity) :
    RecyclerView.Adapter<MarkdownLineAdapter.LineHolder>() {

    @JvmField var items: List<*>? = null
    @JvmField var matches: List<TextRange>? = null
    @JvmField var currentMatchIndex = -1

    class LineHolder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return LineHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = items?.getOrNull(position)?.toString() ?: ""
        val found = matches
        val starts = activity.lineStarts
        if (found.isNullOrEmpty() || position >= starts.size) {
            holder.text.text = line
            return
        }
        val lineStart = starts[position]
        val lineEnd = lineStart + line.length
        val spannable = SpannableString(line)
        found.forEachIndexed { index, match ->
            if (match.end > lineStart && match.start < lineEnd) {
                val color = if (index == currentMatchIndex) activity.activeMatchColor else activity.normalMatchColor
                spannable.setSpan(
                    BackgroundColorSpan(color),
                    (match.start - lineStart).coerceAtLeast(0),
                    (match.end - lineStart).coerceAtMost(line.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        holder.text.text = spannable
    }
}
