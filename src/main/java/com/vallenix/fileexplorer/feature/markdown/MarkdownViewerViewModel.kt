/*
 * Loads a markdown document from a content Uri into LiveData that the viewer observes. load starts
 * the work on the IO dispatcher. It resolves a display name and a title, opens and parses the
 * stream, and wraps the parsed result in one of two loaded types. Any failure becomes
 * MarkdownLoadFailed. The result is posted on the main thread.
 */
package com.vallenix.fileexplorer.feature.markdown

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldevia.file.manager.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.MarkdownContent
import app.core.MarkdownLoadFailed
import app.core.MarkdownLoadedA
import app.core.MarkdownLoadedB
import app.core.ParsedMarkdownA
import app.core.ParsedMarkdownB
import app.core.PathUtils

class MarkdownViewerViewModel(private val context: Context) : ViewModel() {

    val content = MutableLiveData<MarkdownContent>()

    fun load(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            loadMarkdown(uri)
        }
    }

    private suspend fun loadMarkdown(uri: Uri) {
        // Every Throwable in this block is caught, including the error() below, and turns into
        // MarkdownLoadFailed.
        val loaded = try {
            val displayName = queryDisplayName(uri)
            // Title: name derived from the display name, else the document name, the last path segment or a default.
            val fileName = displayName
                ?.takeIf { it.isNotEmpty() }
                ?.let { PathUtils.getFileName(it) }
                ?.takeIf { it.isNotEmpty() }
                ?: DocumentFile.fromSingleUri(context, uri)?.name
                ?: uri.lastPathSegment
                ?: context.getString(R.string.d7)
            // A null stream makes error() throw an IllegalStateException, which ends up as the
            // failed state.
            val stream = openStream(uri, displayName)
                ?: error("Cannot open markdown file")

            // use closes the stream even if parsing throws. The when branches map each parsed kind
            // to its matching loaded kind.
            when (val parsed = stream.use { parseMarkdown(it) }) {
                is ParsedMarkdownA -> MarkdownLoadedA(
                    displayName,
                    fileName,
                    parsed.doc
                )

                is ParsedMarkdownB -> MarkdownLoadedB(
                    displayName,
                    fileName,
                    parsed.html
                )
            }
        } catch (e: Throwable) {
            MarkdownLoadFailed()
        }

        // LiveData's value setter must run on the main thread, so the result is switched back to
        // Main.
        withContext(Dispatchers.Main) {
            content.value = loaded
        }
    }
}
