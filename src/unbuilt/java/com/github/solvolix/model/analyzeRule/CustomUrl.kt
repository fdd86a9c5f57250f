package com.github.solvolix.model.analyzeRule

import app.core.GsonHolder
import app.core.JsonType
import app.core.StringUtils2
import app.core.UrlPatterns

/**
 * Splits a raw rule at the first UrlPatterns match: the text before it becomes url, and the text
 * after it is read as a JSON map of attributes.
 */
class CustomUrl(rawUrl: String) {

    private val attribute: HashMap<String, Any> = HashMap()
    val url: String

    init {
        var mUrl = rawUrl
        val matcher = UrlPatterns.regex.matcher(mUrl)
        if (matcher.find()) {
            val option = mUrl.substring(matcher.end())
            // If the JSON is bad, no attributes are kept, but url is still cut at the match.
            runCatching {
                GsonHolder.gson().fromJson<Map<String, Any>>(
                    option, object : JsonType<Map<String,Any>>(){}.type
                )
            }.getOrNull()?.let {
                attribute.putAll(it)
            }
            mUrl = mUrl.substring(0, matcher.start())
        }
        url = mUrl
    }

    val attr: Map<String, Any> get() = attribute

    /**
     * A null value removes the key. Returns this so calls can be chained.
     */
    fun putAttribute(key: String, value: Any?): CustomUrl {
        if (value == null) {
            attribute.remove(key)
        } else {
            attribute[key] = value
        }
        return this
    }

    override fun toString(): String {
        // With no attributes, the output is the bare url with no trailing comma.
        if (attribute.isEmpty()) return url
        return StringUtils2.concat(url, ",", GsonHolder.gson().toJson(attribute))
    }
}
