/*
 * Bridges ExploreGroupsFlow to its downstream collector, which receives the dao result for each
 * list instead of the raw list.
 */
package com.github.solvolix.data.dao

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted group list through [BookSourceDao.dealGroups].
 */
class ExploreGroupsCollector(private val collector: FlowCollector<Any?>, private val dao: BookSourceDao) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) = collector.emit(dao.dealGroups(value))
}
