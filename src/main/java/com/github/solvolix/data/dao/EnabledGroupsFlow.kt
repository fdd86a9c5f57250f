/*
 * Each collection re-collects the upstream flow through a fresh EnabledGroupsCollector, so values
 * arrive transformed and in upstream order.
 */
package com.github.solvolix.data.dao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream group lists through [BookSourceDao.dealGroups].
 */
class EnabledGroupsFlow(private val upstream: Flow<List<String>>, private val dao: BookSourceDao) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(EnabledGroupsCollector(collector, dao))
}
