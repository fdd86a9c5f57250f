package com.vallenix.fileprovider.impl.appfolder.cache

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** App labels kept in the app_label_cache table and read back through a new helper. */
@RunWith(RobolectricTestRunner::class)
class AppLabelDatabaseHelperTest {

    @Test
    fun labelsSurviveInTheDatabase() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The database is a process-wide singleton: an earlier test's app folders may have filled it.
        AppLabelDatabaseHelper.getInstance(context).clearAll()
        AppLabelDatabaseHelper.getInstance(context).insertOrUpdateBlocking("com.a", "A")

        val fresh = AppLabelDatabaseHelper(context)
        assertEquals("A", fresh.getLabelBlocking("com.a"))
        assertNull(fresh.getLabelForPackage("com.b"))
        assertEquals(mapOf("com.a" to "A"), fresh.getLabelsForPackages(listOf("com.a", "com.b")))

        fresh.insertOrUpdateAll(mapOf("com.a" to "A2", "com.c" to "C"))
        assertEquals(2, fresh.getCacheCount())
        assertEquals("A2", AppLabelDatabaseHelper(context).getLabelBlocking("com.a"))
        fresh.deleteByPackageName("com.c")
        assertEquals(1, fresh.getCacheCount())
        fresh.clearAll()
        assertEquals(0, fresh.getCacheCount())

        AppLabelCache.getInstance(context).putLabel("com.p", "P")
        assertEquals("P", AppLabelCache(context).getLabelBlocking("com.p"))
    }

    @Test
    fun batchWritesAndDeletesReachTheSameHelpersMap() = runBlocking {
        val helper = AppLabelDatabaseHelper(RuntimeEnvironment.getApplication())
        helper.clearAll()
        helper.insertOrUpdateBlocking("com.a", "A")
        helper.insertOrUpdateAll(mapOf("com.a" to "A2", "com.b" to "B"))
        assertEquals("A2", helper.getLabelBlocking("com.a"))
        helper.deleteByPackageName("com.a")
        assertNull(helper.getLabelForPackage("com.a"))
        helper.clearAll()
        assertNull(helper.getLabelForPackage("com.b"))
    }
}
