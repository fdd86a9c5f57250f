/*
 * Wraps a MegaApiAndroid session. Suspend methods hand their continuation to listener objects,
 * which resume it when the SDK calls back. Stored sessions in sessionCache map an email to a
 * session string, which makes fast login possible. logout removes that entry and saves the cache.
 * megaApi and sessionCache are lateinit and must be set before any method uses them.
 */
package com.vallenix.fileprovider.impl.netfs.mega

import android.text.TextUtils
import kotlinx.coroutines.runBlocking
import nz.mega.sdk.MegaApiAndroid
import app.core.AppPaths
import app.core.ContinuationListener
import app.core.DynamicHolder
import app.core.ExtrasHolder
import app.core.StringJoinUtils
import app.core.MultiRoleHolder
import app.core.MultiTypeHelper
import app.core.PlayerSource
import app.core.DriveSession
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MegaDriveHelper : DriveSession {
    @JvmField
    var email = ""

    val megaDir = StringJoinUtils.concat(AppPaths.tmpPath, "/mega")
    lateinit var megaApi: MegaApiAndroid

    init {
        // The native plugin is optional; failures to load it are ignored
        try {
            // Only loading and instantiating the class matters here; the boolean read from the
            // field is discarded.
            val bridge = Class.forName("com.vallenix.fileexplorer.filemanager.meganativelib.MegaNativePluginBridge")
            bridge.getDeclaredConstructor().newInstance()
            val declaredField = bridge.getDeclaredField("isLibraryLoaded")
            declaredField.isAccessible = true
            declaredField.getBoolean(null)
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InstantiationException) {
        } catch (e: InvocationTargetException) {
        } catch (e: UnsatisfiedLinkError) {
        }

        // Ensures the temporary mega directory under AppPaths.tmpPath exists before any use.
        val mega = File(megaDir)
        if (!mega.exists()) {
            mega.mkdirs()
        }
    }

    lateinit var sessionCache: MultiTypeHelper

    suspend fun login2(email: String, password: String): Boolean {
        return suspendCoroutine { it ->
            if (megaApi.isLoggedIn() == 0) {
                val map = sessionCache.first as HashMap<*, *>
                // Stored sessions are loaded lazily, the first time the map is found empty.
                if (map.isEmpty()) {
                    sessionCache.loadSession()
                }
                // With a stored session string this uses fastLogin; otherwise it does a full login
                // with the password.
                val fastLogin = map[email] as String?

                if (fastLogin == null) {
                    megaApi.login(email, password, MultiRoleHolder(22, this, email, it))
                } else {
                    megaApi.fastLogin(fastLogin, DynamicHolder(22, this, email, it, false))
                }
            } else if (TextUtils.equals(email, this.email)) {
                it.resume(true)
            } else {
                it.resume(false)
            }
        }
    }

    override fun logout(email: String) {
        // The stored session is dropped and the session file rewritten.
        synchronized(sessionCache.first) {
            @Suppress("UNCHECKED_CAST")
            (sessionCache.first as HashMap<Any?, Any?>).remove(email)
        }
        sessionCache.saveSession()
    }

    suspend fun createFolder2(name: String, parentPath: String): Any? {
        return suspendCoroutine { it ->
            megaApi.createFolder(name, megaApi.getNodeByPath(parentPath), ContinuationListener(it, 0))
        }
    }

    suspend fun exits(): Any? {
        return suspendCoroutine { it ->
            val fetchNodes = megaApi
            // Refetches the node tree; the coroutine resumes when the listener calls back.
            fetchNodes.fetchNodes(PlayerSource(this, 16, it, false))
        }
    }

    fun getFileInfo(path: String, fresh: Boolean): ExtrasHolder? {
        if (fresh) {
            // fresh=true blocks the calling thread until the node fetch completes.
            runBlocking { exits() }
        }
        // An unknown path gives null.
        val node = megaApi.getNodeByPath(path) ?: return null
        val fileInfo = ExtrasHolder()
        fileInfo.name = node.name
        fileInfo.path = path
        fileInfo.isDirectory = node.isFolder
        fileInfo.size = node.size
        // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000.
        fileInfo.lastModified = node.modificationTime * 1000L
        node.creationTime
        return fileInfo
    }
}
