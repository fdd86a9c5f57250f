package app.core

import org.commonmark.node.Node

/** What MarkdownViewerViewModel loaded: the document with its shown names, or the failure. */
sealed class MarkdownContent

class MarkdownLoadFailed : MarkdownContent()

/** A document parsed to commonmark nodes. */
class MarkdownLoadedA(val displayName: String?, val fileName: String, val doc: Node) : MarkdownContent()

/** A document rendered to HTML (one too large to lay out as one text). */
class MarkdownLoadedB(val displayName: String?, val fileName: String, val html: String) : MarkdownContent()

/** A read markdown file: parsed (A) or, when large, rendered to HTML (B). */
sealed class ParsedMarkdown

class ParsedMarkdownA(val doc: Node) : ParsedMarkdown()

class ParsedMarkdownB(val html: String) : ParsedMarkdown()
