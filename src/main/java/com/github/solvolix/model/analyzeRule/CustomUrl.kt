/*
 * Splits a raw URL at the first match of UrlPatterns.regex into the plain url and an option map
 * parsed as JSON from the text after the match. Options can then be added or removed, and toString
 * joins the url, a comma and the map serialized back to JSON.
 */
package com.github.solvolix.model.analyzeRule

import app.core.StringHelpers
import app.core.UrlPatterns
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CustomUrl(rawUrl: String) {

    private val attribute: HashMap<String, Any> = HashMap()
    val url: String

    init {
        var mUrl = rawUrl
        val matcher = UrlPatterns.regex.matcher(mUrl)
        if (matcher.find()) {
            val option = mUrl.substring(matcher.end())
            // Option text that isn't valid JSON leaves the map empty, but the url is still cut at
            // the match start.
            runCatching {
                Gson().fromJson<Map<String, Any>>(
                    option, object : TypeToken<Map<String,Any>>(){}.type
                )
            }.getOrNull()?.let {
                attribute.putAll(it)
            }
            mUrl = mUrl.substring(0, matcher.start())
        }
        url = mUrl
    }

    val attr: Map<String, Any> get() = attribute

    fun putAttribute(key: String, value: Any?): CustomUrl {
        if (value == null) {
            attribute.remove(key)
        } else {
            attribute[key] = value
        }
        return this
    }

    override fun toString(): String {
        if (attribute.isEmpty()) return url
        return StringHelpers.concat(url, ",", Gson().toJson(attribute))
    }
}
