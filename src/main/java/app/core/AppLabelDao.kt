package app.core

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the app_label_cache table of [db]; every call runs on Room's own connection
 * and dispatcher. Inserts replace the row of the same package name.
 */
class AppLabelDao(@JvmField val db: RoomDatabase) {

    fun getAll(): Flow<List<AppLabelEntity>> =
        createFlow(db, false, arrayOf(TABLE)) { it.prepare("SELECT * FROM $TABLE").use(::readAll) }

    suspend fun getByPackage(packageName: String): AppLabelEntity? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM $TABLE WHERE packageName = ?").use {
                it.bindText(1, packageName)
                readAll(it).firstOrNull()
            }
        }

    suspend fun loadByPackages(packageNames: List<String>): List<AppLabelEntity> {
        val sql = StringBuilder("SELECT * FROM $TABLE WHERE packageName IN (")
        appendPlaceholders(sql, packageNames.size)
        sql.append(")")
        return performSuspending(db, true, false) { connection ->
            connection.prepare(sql.toString()).use { statement ->
                packageNames.forEachIndexed { i, name -> statement.bindText(i + 1, name) }
                readAll(statement)
            }
        }
    }

    suspend fun insert(entity: AppLabelEntity) = insertAll(entity)

    suspend fun insertAll(vararg entities: AppLabelEntity) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO $TABLE (packageName, label) VALUES (?, ?)").use {
                for (entity in entities) {
                    it.bindText(1, entity.packageName)
                    it.bindText(2, entity.label)
                    it.step()
                    it.reset()
                }
            }
        }
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true) { it.execSQL("DELETE FROM $TABLE") }
    }

    suspend fun deleteByPackageName(packageName: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM $TABLE WHERE packageName = ?").use {
                it.bindText(1, packageName)
                it.step()
            }
        }
    }

    suspend fun count(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM $TABLE").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    private fun readAll(statement: SQLiteStatement): List<AppLabelEntity> {
        val names = statement.getColumnNames()
        val pkg = names.indexOf("packageName")
        val label = names.indexOf("label")
        val rows = ArrayList<AppLabelEntity>()
        while (statement.step()) rows.add(AppLabelEntity(statement.getText(pkg), statement.getText(label)))
        return rows
    }

    companion object {
        const val TABLE = "app_label_cache"
    }
}
