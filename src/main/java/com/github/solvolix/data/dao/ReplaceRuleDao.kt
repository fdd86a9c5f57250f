package com.github.solvolix.data.dao

import com.github.solvolix.data.entities.ReplaceRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The replace_rules queries; ReplaceRuleDao_Impl runs them. */
interface ReplaceRuleDao {

    fun insert(vararg rules: ReplaceRule): List<Long>

    fun update(vararg rules: ReplaceRule)

    fun delete(vararg rules: ReplaceRule)

    fun enableAll(enable: Boolean)

    fun findById(id: Long): ReplaceRule?

    fun findByIds(vararg ids: Long): List<ReplaceRule>

    fun findEnabledByContentScope(key: String, key2: String): List<ReplaceRule>

    fun findEnabledByTitleScope(key: String, key2: String): List<ReplaceRule>

    fun flowAll(): Flow<List<ReplaceRule>>

    fun flowGroupSearch(key: String): Flow<List<ReplaceRule>>

    fun flowGroupsUnProcessed(): Flow<List<String>>

    fun flowNoGroup(): Flow<List<ReplaceRule>>

    fun flowSearch(key: String): Flow<List<ReplaceRule>>

    fun getAll(): List<ReplaceRule>

    fun getAllEnabled(): List<ReplaceRule>

    fun getAllGroupsUnProcessed(): List<String>

    fun getByGroup(group: String): List<ReplaceRule>

    fun getMaxOrder(): Int

    fun getMinOrder(): Int

    fun getNoGroup(): List<ReplaceRule>

    fun getSummary(): Int

    /** The distinct group names: a rule's group field may name several, split at , ; or ，. */
    fun flowGroups(): Flow<List<String>> = flowGroupsUnProcessed().map { splitGroups(it) }

    fun allGroups(): List<String> = splitGroups(getAllGroupsUnProcessed())

    private fun splitGroups(groups: List<String>): List<String> {
        val names = linkedSetOf<String>()
        groups.forEach { group ->
            group.split(",", ";", "，").map { it.trim() }.filterTo(names) { it.isNotEmpty() }
        }
        return names.sorted()
    }
}
