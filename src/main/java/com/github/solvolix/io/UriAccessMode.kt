package com.github.solvolix.io

/** How the app can read a book's uri: as its own file, only through another app's provider, or from the network. */
enum class UriAccessMode {
    SelfAppAccessible,
    OtherAppAccessible,
    Remote
}
