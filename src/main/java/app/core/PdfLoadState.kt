package app.core

/** What the PDF reader's view model tells its screen: opened, a password is needed, it failed, or a search found nothing. */
sealed class PdfLoadState

object PdfLoadSuccess : PdfLoadState()

class PdfPasswordRequired(@JvmField val error: Throwable) : PdfLoadState()

class PdfLoadError(@JvmField val error: Throwable) : PdfLoadState()

object PdfLoadToast : PdfLoadState()
