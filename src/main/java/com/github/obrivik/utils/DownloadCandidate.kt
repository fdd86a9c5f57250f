/*
 * Runs the given suspending download function and returns its result unchanged.
 */
package com.github.obrivik.utils

private suspend fun <T> downloadCandidate(downloader: suspend () -> T): T = downloader()
