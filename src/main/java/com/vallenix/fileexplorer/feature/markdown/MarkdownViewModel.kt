package com.vallenix.fileexplorer.feature.markdown

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.LargeMarkdownContent
import app.core.TocEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the markdown file the viewer was opened with. documentState holds null while loading, the
 * text for a normal file, a LargeMarkdownContent for a file too large to render as one text, or
 * the Throwable that stopped the load.
 */
class MarkdownViewModel(application: Application) : AndroidViewModel(application) {

    val documentState = MutableLiveData<Any?>()

    fun loadDocument(intent: Intent?, force: Boolean) {
        // A loaded document survives rotation; only a forced reload reads the file again.
        if (!force && documentState.value != null) return
        val uri = intent?.data
        documentState.value = null
        viewModelScope.launch {
            documentState.value = try {
                val text = withContext(Dispatchers.IO) {
                    val resolver = getApplication<Application>().contentResolver
                    requireNotNull(uri) { "no document" }
                    resolver.openInputStream(uri).use { input ->
                        requireNotNull(input) { "cannot open $uri" }.readBytes().toString(Charsets.UTF_8)
                    }
                }
                if (text.length > LARGE_TEXT_CHARS) withContext(Dispatchers.Default) { splitLines(text) } else text
            } catch (e: Exception) {
                e
            }
        }
    }

    companion object {
        // Above this size the text is shown line by line in a list instead of one rendered view
        const val LARGE_TEXT_CHARS = 300_000

        /** Lines with their start offsets (newline counted), and the heading lines (level, text, line index). */
        fun splitLines(text: String): LargeMarkdownContent {
            val lines = ArrayList<String>()
            val starts = ArrayList<Int>()
            val headings = ArrayList<TocEntry>()
            var start = 0
            while (start <= text.length) {
                val end = text.indexOf('\n', start).let { if (it < 0) text.length else it }
                val line = text.substring(start, end)
                if (line.startsWith("#")) headings.add(TocEntry(line.takeWhile { it == '#' }.length, line.trimStart('#').trim(), lines.size))
                lines.add(line)
                starts.add(start)
                start = end + 1
            }
            val startArray = starts.toIntArray()
            return LargeMarkdownContent(lines, startArray, ArrayList(lines), startArray.copyOf(), headings)
        }
    }
}
