package com.github.solvolix.io

/** How the app can read a book's uri: as its own file, or only through another app's provider. */
enum class UriAccessMode {
    SelfAppAccessible,
    OtherAppAccessible
}
