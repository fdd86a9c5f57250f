package com.github.solvolix.data.entities

/**
 * One text replacement rule, a row of the replace_rules table (ReplaceRuleDao_Impl binds and reads
 * these 13 fields in this order; [order] is the sortOrder column).
 */
class ReplaceRule(
    var id: Long = System.currentTimeMillis(),
    var name: String? = null,
    var group: String? = null,
    var pattern: String? = null,
    var replacement: String? = null,
    var scope: String? = null,
    var scopeTitle: Boolean = false,
    var scopeContent: Boolean = true,
    var excludeScope: String? = null,
    var isEnabled: Boolean = true,
    var isRegex: Boolean = true,
    var timeoutMillisecond: Long = 3000L,
    var order: Int = Int.MIN_VALUE
)
