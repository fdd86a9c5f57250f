package com.vallenix.fileexplorer.feature.markdown

import android.net.Uri
import android.provider.OpenableColumns
import app.core.ParsedMarkdown
import app.core.ParsedMarkdownA
import app.core.ParsedMarkdownB
import com.vallenix.fileexplorer.App
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import java.io.InputStream

/** The name the document's provider gives it; null for a plain file or when none is given. */
internal fun queryDisplayName(uri: Uri): String? =
    App.instance.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }

/** Opens the document (its display name names it only for the title). */
internal fun openStream(uri: Uri, displayName: String?): InputStream? =
    App.instance.contentResolver.openInputStream(uri)

/** Parses the text; above MarkdownViewModel.LARGE_TEXT_CHARS it is rendered to HTML instead. */
internal fun parseMarkdown(input: InputStream): ParsedMarkdown {
    val text = input.readBytes().toString(Charsets.UTF_8)
    val doc = Parser.builder().build().parse(text)
    return if (text.length > MarkdownViewModel.LARGE_TEXT_CHARS) {
        ParsedMarkdownB(HtmlRenderer.builder().build().render(doc))
    } else {
        ParsedMarkdownA(doc)
    }
}
