/*
 * Unchecked message-only exception that callers are not required to catch or declare.
 */
package com.github.solvolix

class FormatException(msg: String) : RuntimeException(msg)
