/*
 * Unchecked exception that carries only a message, so throwers need not declare it.
 */
package com.github.solvolix

class ConvertException(msg: String) : RuntimeException(msg)
