/*
 * Implements a cloud-drive driver over the Dropbox v2 API. Per-account credentials live in a
 * static map that loadConfig and saveConfig mirror to a Dropbox_2.cfg file under cacheDir, and a
 * DbxClientV2 per account is built lazily from them. File operations call the remote API first,
 * then patch a local SQLite file_cache table through CacheDatabase, keyed by a server id derived
 * from the account name plus "@Dropbox". Reads such as exists, isDirectory and getFileInfo try
 * that cache first and fall back to remote metadata. init must run before the config methods,
 * since they build the config path from cacheDir.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.v2.files.CreateFolderErrorException;
import com.dropbox.core.v2.files.DeletedMetadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.ListFolderContinueErrorException;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError;
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;
import com.dropbox.core.v2.users.SpaceAllocation;
import com.dropbox.core.v2.users.SpaceUsage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The only instance state is cacheDir; account credentials, clients and request settings are
 * static, so every instance shares them.
 */
public final class DbxConfig implements CloudDriver {

	/**
	 * One shared request configuration passed to every DbxClientV2 this class constructs.
	 */
	public static final DbxRequestConfig requestConfig;
	/**
	 * Account name to DbxClientV2. getClient fills it; removeAccount and addAccount drop an entry
	 * so the next getClient rebuilds the client from current credentials.
	 */
	public static final HashMap clientCache;
	public static final List scopes = Arrays.asList(
            "account_info.read",
            "files.metadata.read",
            "files.metadata.write",
            "files.content.read",
            "files.content.write",
            "sharing.write",
            "sharing.read",
            "file_requests.write",
            "file_requests.read",
            "contacts.write",
            "contacts.read");
	/**
	 * Account name to a Pair of (time the credentials were stored, in ms; credentials). An empty
	 * map is read as "not loaded yet", so several methods call loadConfig first when its size is
	 * 0. Writers synchronize on the map itself.
	 */
	public static final HashMap authCache;

	/**
	 * Directory holding Dropbox_2.cfg, set by init. loadConfig and saveConfig append a slash when
	 * it lacks one.
	 */
	public String cacheDir;

	static
	{
		// Requests go to the hosts the ApiHosts setting names.
		requestConfig = DbxRequestConfig.newBuilder("EXFILE/1.0").withHttpRequestor(new OkHttp3Requestor(
				OkHttp3Requestor.defaultOkHttpClientBuilder().addInterceptor(ApiHosts.INTERCEPTOR).build())).build();
		clientCache = new HashMap();
		authCache = new HashMap();
		new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss ZZZZZ", Locale.US);
	}

	/**
	 * Maps remote metadata to a cache row. Folders get size -1 and an mtime of 0, because -1 /
	 * 1000 truncates to 0 in long division. Files get their server-modified time in whole seconds
	 * and their size, both narrowed to int.
	 */
	public static FileCacheRow toCacheEntry(Metadata entry) {
		FileCacheRow cacheEntry = new FileCacheRow();
		boolean isDir = entry instanceof FolderMetadata;
		cacheEntry.hash = isDir ? ((FolderMetadata) entry).getId() : ((FileMetadata) entry).getContentHash();
		cacheEntry.isDir = isDir ? 1 : 0;
		cacheEntry.mtime = (int) ((isDir ? -1 : ((FileMetadata) entry).getServerModified().getTime()) / 1000);
		cacheEntry.path = entry.getPathDisplay();
		boolean isFolder = entry instanceof FolderMetadata;
		cacheEntry.size = isFolder ? -1 : new Long(((FileMetadata) entry).getSize()).intValue();
		// An empty path becomes "/" so the root row keeps a usable key.
		if (cacheEntry.path == null || cacheEntry.path.length() == 0) {
			cacheEntry.path = "/";
		}
		cacheEntry.shared = (isFolder && ((FolderMetadata) entry).getSharingInfo() != null) ? 1 : 0;
		return cacheEntry;
	}

	/**
	 * Builds the caller-facing file record from a cache row, and returns null for null input. The
	 * name is the last path segment after one trailing slash is dropped, so "/a/b" gives "b"; the
	 * root "/" has no name.
	 */
	public static ExtrasHolder toFileInfo(FileCacheRow cacheEntry) {
		if (cacheEntry == null)
			return null;
		ExtrasHolder fileInfo = new ExtrasHolder();
		fileInfo.path = cacheEntry.path;
		String fileName = null;
		if (!cacheEntry.path.equals("/")) {
			String path = trimTrailingSlash(cacheEntry.path);
			int lastSeparator = path.lastIndexOf('/');
			if (lastSeparator >= 0) {
				fileName = path.substring(lastSeparator + 1);
			}
		}
		fileInfo.name = fileName;

		// The cast widens mtime before the multiply, so a seconds value such as 1,700,000,000 does
		// not overflow int when scaled to milliseconds.
		fileInfo.lastModified = (long) cacheEntry.mtime * 1000L;
		fileInfo.readable = true;
		fileInfo.writable = true;
		fileInfo.hidden = fileName != null && fileName.startsWith(".");
		fileInfo.isDirectory = (cacheEntry.isDir == 1);

		fileInfo.size = (long) cacheEntry.size;
		// Shared rows, which toCacheEntry marks only for folders that carry sharingInfo, are
		// reported with flag 8.
		if (cacheEntry.shared == 1)
			fileInfo.flags = 8;
		else
			fileInfo.flags = 0;

		return fileInfo;
	}

	/**
	 * Resolves the path to a row id first, then reads that row by server_id and id. Returns null
	 * when the server id is 0, the database is not open, no row matches, or the query throws; the
	 * cursor is closed in every case.
	 */
	public static FileCacheRow findCacheEntry(String account, String path) {
		// getServerId registers an unknown account, so even this lookup can write to the database.
		int serverId = getServerId(account);
		if (serverId != 0) {
			int entryId = CacheDatabase.getInstance().findEntryId(serverId, path);
			SQLiteDatabase database = CacheDatabase.getInstance().database;
			if (database != null) {
				Cursor cursor = null;
				try {
					cursor = database.query("file_cache", new String[] {
							"path", "parent_id", "isdir", "hash", "mtime",
							"size", "checktime" }, (new StringBuilder())
							.append("server_id=").append(serverId)
							.append(" AND id=").append(entryId).toString(),
							null, null, null, null);
					if (cursor != null && cursor.getCount() != 0) {
						if (cursor.moveToFirst()) {
							FileCacheRow cacheEntry = new FileCacheRow();
							cacheEntry.id = entryId;
							cacheEntry.serverId = serverId;
							cacheEntry.path = cursor.getString(0);
							cacheEntry.parentId = cursor.getInt(1);
							cacheEntry.isDir = cursor.getInt(2);
							cacheEntry.hash = cursor.getString(3);
							cacheEntry.mtime = cursor.getInt(4);
							cacheEntry.size = cursor.getInt(5);
							cacheEntry.checkTime = cursor.getInt(6);
							return cacheEntry;
						} else {
							return null;
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the cached client, or builds one from the account's stored credentials and caches
	 * it. Returns null when the stored credentials are null or their access token is empty. The
	 * account must already be in authCache, because the Pair is dereferenced without a check.
	 */
	public static DbxClientV2 getClient(String account) {
		DbxClientV2 result = (DbxClientV2) clientCache.get(account);
		if (result == null) {
			DbxCredential auth = (DbxCredential) ((Pair) authCache
					.get(account)).second;
			if (auth == null || TextUtils.isEmpty(auth.getAccessToken()))
				return null;
			result = new DbxClientV2(requestConfig, auth);
			synchronized (clientCache) {
				clientCache.put(account, result);
			}
		}
		return result;
	}

	/**
	 * Fetches remote metadata for a path. A missing client, any exception from the API, or a
	 * DeletedMetadata all give null, so callers see a deleted path as absent.
	 */
	public static Metadata fetchMetadata(String account, String remotePath) {
		DbxClientV2 client = getClient(account);
		Metadata entry;
		if (client != null) {
			try {
				entry = client.files().getMetadata(remotePath);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if (entry == null || !(entry instanceof DeletedMetadata))
				return entry;
			else {
				// The entry was deleted remotely, so drop it from the cache.
				int serverId = getServerId(account);
				CacheDatabase db = CacheDatabase.getInstance();
				FileCacheRow cacheEntry = db.findEntry(serverId, remotePath);
				if (cacheEntry != null) {
					db.deleteEntry(serverId, cacheEntry, true);
					return null;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the parent folder with a trailing slash: "/a/b" gives "/a/", and "/a" gives "/". The
	 * root "/" and any path without a slash give null.
	 */
	public static String getParentPath(String path) {
		if (!path.equals("/")) {
			if (path.endsWith("/"))
				path = StringHelpers.dropLastChars(1, 0, path);
			int lastSeparator = path.lastIndexOf('/');
			if (lastSeparator >= 0)
				return path.substring(0, lastSeparator + 1);
		}
		return null;
	}

	public static int getServerId(String user) {
		user = StringJoinUtils.concat(user, "@Dropbox");
		int serverId = CacheDatabase.getInstance().findServerId(user);
		if (serverId == 0) {
			CacheDatabase.getInstance().addServer(user);
			serverId = CacheDatabase.getInstance().findServerId(user);
		}
		return serverId;
	}

	/**
	 * Drops a trailing slash from every path except the root, so "/" stays "/".
	 */
	public static String trimTrailingSlash(String s) {
		if (s.endsWith("/") && !s.equals("/"))
			return StringHelpers.dropLastChars(1, 0, s);
		else {
			return s;
		}
	}

	/**
	 * Copies on the server, deleting an existing destination first so the copy does not collide.
	 * On success the source's cached row is re-pointed to the destination path and parent row id
	 * and passed to insertEntry; an uncached source leaves the cache untouched. Returns false only
	 * when there is no client or a remote call throws.
	 */
	@Override
	public final boolean copyFile(String account, String export, String s, String d) {
		DbxClientV2 client = getClient(account);
		if (client == null)
			return false;
		try {
			if (exists(account, export, d, false))
				deleteFile(account, export, d);
			client.files().copy(s, d);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		boolean flag = true;
		int serverId = getServerId(account);
		String parentPath = getParentPath(d);
		CacheDatabase db = CacheDatabase.getInstance();
		FileCacheRow cacheEntry = db.findEntry(serverId, s);
		if (cacheEntry != null) {
			cacheEntry.parentId = db.findEntryId(serverId, parentPath);
			cacheEntry.path = d;
			db.insertEntry(cacheEntry);
		}
		return flag;
	}

	/**
	 * The root always exists, and a path with a cached row counts as present without any remote
	 * call. Otherwise remote metadata decides, and a null result, which includes any remote
	 * failure, means absent.
	 */
	@Override
	public final boolean exists(String account, String export, String remotePath,
			boolean debug) {
		if (!remotePath.equals("/") && findCacheEntry(account, remotePath) == null) {
			Metadata entry;
			boolean flag = true;
			try {
				entry = fetchMetadata(account, remotePath);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			if ((entry == null) || ((entry instanceof DeletedMetadata))) {
				if ((entry != null) && ((entry instanceof DeletedMetadata))) {
					int serverId = getServerId(account);
					CacheDatabase db = CacheDatabase.getInstance();
					FileCacheRow cacheEntry = db.findEntry(serverId, remotePath);
					if (cacheEntry != null) {
						db.deleteEntry(serverId, cacheEntry, true);
					}
				}
				flag = false;
			}
			return flag;
		}
		return true;
	}

	/**
	 * Opens a download starting at byte offset start, loading credentials first if none are in
	 * memory. A negative start, a missing client or any failure gives null, because the exceptions
	 * thrown here are caught by the same try.
	 */
	@Override
	public final InputStream openInputStream(String account, String export, String path, long start) {
		if (authCache.size() == 0) {
			loadConfig();
		}
		try {
			DbxClientV2 client = getClient(account);
			if (client == null) {
				return null;
			}
			if (start < 0L) {
				throw new IllegalArgumentException("start must be non-negative");
			}
			DbxDownloader downloadInputStream = client.files().downloadBuilder(path).range(start).start();
			return downloadInputStream.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Forgets an account entirely: its credentials, its server row, all its cached file rows and
	 * its client. It then rewrites the config file without that account. The first parameter is
	 * the authCache key.
	 */
	@Override
	public final void removeAccount(String path, String export) {
		// Loading first keeps saveConfig at the end from writing an otherwise empty map over
		// accounts that were never read in.
		if (authCache.size() == 0) {
			loadConfig();
		}
		synchronized (authCache) {
			authCache.remove(path);
		}
		CacheDatabase db = CacheDatabase.getInstance();
		String user = StringJoinUtils.concat(path, "@Dropbox");
		if (db.database != null) {
			int serverId = db.findServerId(user);
			SQLiteDatabase database = db.database;
			if (serverId != 0) {
				try {
					// The server row is deleted first, then its file_cache rows. A failure is
					// printed, and the in-memory removal and the save still go ahead.
					String stringBuilder = new StringBuilder()
							.append("DELETE FROM server_id WHERE id=")
							.append(serverId).toString();
					database.execSQL(stringBuilder);
					stringBuilder = new StringBuilder().append(
							"DELETE FROM file_cache WHERE server_id=").append(
							serverId).toString();
					database.execSQL(stringBuilder);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		clientCache.remove(path);
		saveConfig();
	}

	/**
	 * Deletes remotely, then drops any cached row for the path. Returns false only when there is
	 * no client or the remote delete throws; an uncached path is not an error.
	 */
	@Override
	public final boolean deleteFile(String account, String export, String remotePath) {
		DbxClientV2 client = getClient(account);
		boolean flag = true;
		if (client == null) {
			return false;
		}
		try {
			client.files().delete(remotePath);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		int serverId = getServerId(account);
		CacheDatabase db = CacheDatabase.getInstance();
		FileCacheRow cacheEntry = db.findEntry(serverId, remotePath);
		if (cacheEntry != null) {
			db.deleteEntry(serverId, cacheEntry, true);
		}
		return flag;
	}

	/**
	 * Registers an account. Credentials come from SettingsManager for the hint or, failing that,
	 * the hint alone is used as the access token. Fetching the current account's display name both
	 * checks the credentials and supplies the new account name, and any failure returns null.
	 */
	@Override
	public final String addAccount(String addAccountHint) {
		try {
			if (addAccountHint == null)
				return null;
			DbxCredential auth = AppSettings.getCredential(addAccountHint);
			if (auth == null) {
				auth = new DbxCredential(addAccountHint, null, null, null, null);
			}
			long addedAt = System.currentTimeMillis();
			DbxClientV2 client = new DbxClientV2(requestConfig, auth);
			String displayName = client.users().getCurrentAccount().getName().getDisplayName();
			// nextInt() % 1000 lies in -999..999, so the suffix may carry a minus sign, as in
			// "Dropbox-42".
			int suffix = new Random().nextInt() % 1000;
			String addAccount = (displayName.length() == 0 ? "Dropbox" : displayName)
					+ Integer.toString(suffix);
			synchronized (authCache) {
				// Loading inside the lock, before the put, stops a later lazy load (which clears
				// authCache) from wiping the new entry.
				if (authCache.size() == 0) {
					loadConfig();
				}
				authCache.put(addAccount, new Pair(addedAt, auth));
			}
			saveConfig();
			// A stale client under the same name is dropped so getClient rebuilds it from the new
			// credentials.
			clientCache.remove(addAccount);
			return addAccount;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public final boolean isReadOnly() {
		return false;
	}

	/**
	 * Serves from the cache unless the row is missing or the last flag forces a remote refresh. A
	 * refreshed row keeps the cached ids and is updated in place. A new row gets the account's
	 * server id and its parent's row id and is inserted. Returns null when remote metadata is
	 * unavailable.
	 */
	@Override
	public final ExtrasHolder getFileInfo(String account, String export, String remotePath,
			boolean debug) {
		FileCacheRow cacheEntry = findCacheEntry(account, remotePath);
		if (cacheEntry == null || debug) {
			Metadata entry = fetchMetadata(account, remotePath);
			if (entry == null) {
				return null;
			}

			FileCacheRow fetched = toCacheEntry(entry);
			if (cacheEntry != null) {
				fetched.serverId = cacheEntry.serverId;
				fetched.parentId = cacheEntry.parentId;
				fetched.id = cacheEntry.id;
				CacheDatabase.getInstance().updateEntry(fetched);
			} else {
				fetched.serverId = getServerId(account);
				fetched.parentId = CacheDatabase.getInstance().findEntryId(fetched.serverId,
						getParentPath(remotePath));
				CacheDatabase.getInstance().insertEntry(fetched);
			}
			cacheEntry = fetched;
		}
		return toFileInfo(cacheEntry);
	}

	/**
	 * Must run before any config load or save. A slash is appended to databaseDir for
	 * CacheDatabase.
	 */
	@Override
	public final void init(String databaseDir, String driverBaseDir) {
		this.cacheDir = driverBaseDir;
		CacheDatabase.databaseDir = StringJoinUtils.concat(databaseDir, "/");
	}

	/**
	 * A rename is a move to the new path.
	 */
	@Override
	public final boolean renameFile(String account, String export, String s, String d) {
		return moveFile(account, export, s, d);
	}

	/**
	 * Makes sure a server row exists for the account, and always reports success.
	 */
	@Override
	public final boolean prepareAccount(String key, String export) {
		CacheDatabase.getInstance().addServer(
				new StringBuilder().append(key).append("@Dropbox").toString());
		return true;
	}

	/**
	 * Creates a shared link for the path. If the server answers that one already exists, it lists
	 * existing links for the path with direct-only set and returns the first URL. No client, an
	 * empty list or any other failure gives null.
	 */
	@Override
	public final String getShareLink(String account, String export, String path) {
		DbxClientV2 client = null;
		try {
			client = getClient(account);
			if (client != null) {
				return client.sharing().createSharedLinkWithSettings(path).getUrl();
			}
		} catch (CreateSharedLinkWithSettingsErrorException csslwse) {
			csslwse.printStackTrace();
			if (csslwse.errorValue.tag() == CreateSharedLinkWithSettingsError.Tag.SHARED_LINK_ALREADY_EXISTS) {
				// The link exists already, so look it up instead.
				try {
					// The path is checked against a fixed pattern before it is put into the
					// request, and a mismatch throws IllegalArgumentException.
					if (path != null && !Pattern.matches("(/(.|[\\r\\n])*|id:.*)|(rev:[0-9a-f]{9,})|(ns:[0-9]+(/.*)?)", path)) {
						throw new IllegalArgumentException("String 'path' does not match pattern");
					}
					Iterator iterator = client.sharing().listSharedLinksBuilder().withPath(path).withDirectOnly(Boolean.TRUE).start().getLinks().iterator();
					if (iterator.hasNext()) {
						return ((SharedLinkMetadata) iterator.next()).getUrl();
					}
				} catch (DbxException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final InputStream openThumbnailStream(String account, String export, String path) {
		return null;
	}

	/**
	 * Returns a stream whose bytes a DropboxUploadThread, started here, uploads to
	 * remoteFile. The thread also receives offset and serverId. The second parameter is not the
	 * remote path; remoteFile is.
	 */
	@Override
	public final OutputStream openOutputStream(String account, String path, String remoteFile,
			long offset) {
		DbxClientV2 client = getClient(account);
		if (client == null) {
			return null;
		}
		int serverId = getServerId(account);
		// Data written to the returned stream is uploaded by a background thread reading the connected pipe.
		StreamPipe out = new StreamPipe();
		PipedInputStream input = new PipedInputStream();
		try {
			// The two pipe ends must be connected before the worker starts reading. A connect
			// failure returns null and no thread is started.
			input.connect(out);
		} catch (IOException e) {
			return null;
		}

		String remotePath = remoteFile;
		String fileName = getParentPath(remotePath);
		if (!remotePath.equals("/")) {
			remotePath = trimTrailingSlash(remotePath);
			int lastSeparator = remotePath.lastIndexOf('/');
			if (lastSeparator >= 0)
				fileName = remotePath.substring(lastSeparator + 1);
		}
		// The worker and the reading end are both attached to the returned stream before start().
		Thread thread = (out.worker = new DropboxUploadThread(this, client, remoteFile,
				input, offset, out, serverId));
		out.pipe = input;

		thread.start();
		return out;
	}

	/**
	 * Creates a file or a folder. Only the folder branch writes a cache row here.
	 */
	@Override
	public final boolean createFile(String account, String export, String path,
			boolean directory) {
		boolean flag = false;

		DbxClientV2 client = getClient(account);

		if (client == null) {
			return false;
		}

		// A file is created by opening an upload at offset 0 and writing a single space byte
		// (0x20), so the new file is one byte long, not empty. Closing counts toward success: a
		// close failure returns false.
		if (!directory) {
			OutputStream out = null;
			try {
				out = openOutputStream(account, export, path, 0L);
				if (out == null) {
					return false;
				}
				out.write(0x20);
				flag = true;
			} catch (Exception e) {
				return false;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						return false;
					}
				}
			}
		} else {
			Object metadata = null;
			try {
				// The trailing slash is trimmed for the remote call, but the cache row keeps path
				// as given. A failed creation is printed, metadata stays null and false is
				// returned.
				metadata = client.files().createFolder(trimTrailingSlash(path));
			} catch (CreateFolderErrorException e1) {
				e1.printStackTrace();
			} catch (DbxException e1) {
				e1.printStackTrace();
			}
			if (metadata != null) {
				FileCacheRow cacheEntry = new FileCacheRow();
				cacheEntry.serverId = getServerId(account);
				cacheEntry.parentId = CacheDatabase.getInstance().findEntryId(cacheEntry.serverId,
						getParentPath(path));
				cacheEntry.path = path;
				cacheEntry.isDir = (directory ? 1 : 0);
				cacheEntry.mtime = (int) (System.currentTimeMillis() / 1000);
				CacheDatabase.getInstance().insertEntry(cacheEntry);
				return true;
			}
		}
		return flag;
	}

	/**
	 * Free bytes are computed as allocated minus used for an individual allocation. Returns 0 when
	 * there is no client. Returns -1 when usage is null or any call fails, including an allocation
	 * with any other tag, whose IllegalStateException is caught here.
	 */
	@Override
	public final long getFreeSpace(String account, String export, String remoteDir) {
		long result = -1;
		try {
			DbxClientV2 client = getClient(account);
			if (client == null) {
				return 0;
			}
			SpaceUsage usage = client.users().getSpaceUsage();
			if (usage != null) {
				SpaceAllocation spaceAllocation = usage.getAllocation();
				if (spaceAllocation.tag() != SpaceAllocation.Tag.INDIVIDUAL) {
					throw new IllegalStateException(
							"Invalid tag: required Tag.INDIVIDUAL, but was Tag."
									+ spaceAllocation.tag().name());
				} else {
					result = spaceAllocation.getIndividualValue().getAllocated()
							- usage.getUsed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Lists a remote folder, brings the cache in line with the listing, and returns a map from
	 * each child's cached path to its file record. A missing client or InvalidAccessTokenException
	 * raises DriveException with ERR_AUTH_FAILED. Other listing errors return null.
	 */
	@Override
	public final Map listFiles(String account, String export, String remotePath,
			ListFilter revision, TypeValueMap localCount) throws DriveException {
		Map<String, ExtrasHolder> result = null;

		if (authCache.size() == 0) {
			loadConfig();
		}
		int serverId = getServerId(account);
		FileCacheRow folderEntry = findCacheEntry(account, remotePath);

		Map<String, Metadata> folderEntries = new TreeMap<String, Metadata>();

		DbxClientV2 client = getClient(account);
		if (client == null) {
			throw new DriveException("Access token error",
					DriveException.ERROR.ERR_AUTH_FAILED);
		}
		ListFolderResult lres = null;
		try {
			try {
				// The API names the root folder with the empty string.
				if ("/".equals(remotePath)) {
					lres = client.files().listFolder("");
				} else {
					lres = client.files().listFolder(remotePath);
				}
			} catch (ListFolderErrorException e) {
				e.printStackTrace();
				return result;
			}

			// Pages by cursor until hasMore is false. Entries are kept by name, so a later page's
			// DeletedMetadata removes a name that an earlier page added.
			while (true) {
				for (Metadata metadata : lres.getEntries()) {
					if (metadata instanceof DeletedMetadata) {
						folderEntries.remove(((DeletedMetadata) metadata).getName());
					} else {
						folderEntries.put(metadata.getName(), metadata);
					}
				}

				if (!lres.getHasMore()) {
					break;
				}

				try {
					lres = client.files().listFolderContinue(lres.getCursor());
				} catch (ListFolderContinueErrorException e) {
					e.printStackTrace();
					return result;
				}
			}
		} catch (InvalidAccessTokenException e) {
			e.printStackTrace();
			throw new DriveException("Access token error",
					DriveException.ERROR.ERR_AUTH_FAILED);
		} catch (Exception e) {
			e.printStackTrace();
			folderEntries = null;
		}
		if (folderEntries == null) {
			return result;
		}
		// A folder with no cache row gets one first, so its children can use its row id as
		// parent_id. The root is made up locally with parent 0; any other folder is built from
		// fresh metadata. The row is read back after insertion to learn the id it was given.
		if (folderEntry == null) {
			if ("/".equals(remotePath) || "".equals(remotePath)) {
				folderEntry = new FileCacheRow();
				folderEntry.isDir = 1;
				folderEntry.checkTime = (int) (new Date().getTime() / 1000);
				folderEntry.serverId = serverId;
				folderEntry.path = "/";
				folderEntry.parentId = 0;
			} else {
				Metadata entry;
				try {
					entry = client.files().getMetadata(remotePath);
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
				folderEntry = toCacheEntry(entry);
				folderEntry.checkTime = (int) (new Date().getTime() / 1000);
				folderEntry.serverId = serverId;
				folderEntry.path = remotePath;
				folderEntry.parentId = CacheDatabase.getInstance().findEntryId(serverId,
						getParentPath(remotePath));
			}
			CacheDatabase.getInstance().insertEntry(folderEntry);

			folderEntry = CacheDatabase.getInstance().findEntry(serverId, remotePath);
		}
		// Keyed by full path, which is how cached rows are matched below and also the key of the
		// returned map.
		Map<String, FileCacheRow> cloudEntries = new HashMap<String, FileCacheRow>();
		for (Metadata metadata : folderEntries.values()) {
			if (metadata != null) {
				FileCacheRow cacheEntry = toCacheEntry(metadata);
				cloudEntries.put(cacheEntry.path, cacheEntry);
			}
		}
		// Bring the cached children of this folder in line with the listing.
		if (folderEntry != null) {
			CacheDatabase db = CacheDatabase.getInstance();
			int folderCacheId = folderEntry.id;
			if (db.database != null) {
				Map<String, FileCacheRow> cachedEntries = new HashMap<String, FileCacheRow>();
				boolean loaded = false;
				Cursor cursor = null;
				try {
					cursor = db.database.query("file_cache", new String[] { "id",
							"path", "isdir", "hash", "mtime", "size",
							"checktime" }, (new StringBuilder())
							.append("server_id=").append(serverId)
							.append(" AND parent_id=").append(folderCacheId)
							.toString(), null, null, null, null);
					if (cursor != null && cursor.getCount() != 0) {
						// If two cached rows under this parent share a path, the first is kept and
						// each later duplicate is deleted from the database.
						for (boolean cursorEmpty = cursor.moveToFirst(); cursorEmpty; cursorEmpty = cursor
								.moveToNext()) {
							FileCacheRow cacheEntry = new FileCacheRow();
							cacheEntry.id = cursor.getInt(0);
							cacheEntry.serverId = serverId;
							cacheEntry.parentId = folderCacheId;
							cacheEntry.path = cursor.getString(1);
							cacheEntry.isDir = cursor.getInt(2);
							cacheEntry.hash = cursor.getString(3);

							cacheEntry.mtime = cursor.getInt(4);
							cacheEntry.size = cursor.getInt(5);
							cacheEntry.checkTime = cursor.getInt(6);
							boolean duplicate = cachedEntries
									.containsKey(cacheEntry.path);
							if (!duplicate) {
								cachedEntries.put(cacheEntry.path,
										cacheEntry);
							} else {
								db.deleteEntry(serverId, cacheEntry,
										true);
							}
						}
					}
					// If the query throws, loaded stays false and reconciliation is skipped,
					// rather than treating the cache as empty and re-inserting every child.
					loaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				if (loaded) {
					Iterator iterator = cloudEntries.entrySet()
							.iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator
								.next();
						String cloudpath = (String) entry
								.getKey();
						FileCacheRow cloudEntry = (FileCacheRow) entry
								.getValue();
						cloudEntry.serverId = serverId;
						cloudEntry.parentId = folderCacheId;
						FileCacheRow cacheEntry = cachedEntries
								.get(cloudpath);
						// For a cached file that is still a file, the row is updated under the
						// cached id only when size or mtime differ. A file that became a folder,
						// or the reverse, is deleted and re-inserted. Two folders are left as they
						// are.
						if (cacheEntry != null) {
							if (cacheEntry.isDir == 0
									&& cloudEntry.isDir == 0) {
								boolean equalSize = (cloudEntry.size) == (cacheEntry.size);
								boolean equalMTime = cloudEntry.mtime == cacheEntry.mtime;
								if (!equalSize || !equalMTime) {
									cloudEntry.id = cacheEntry.id;
									db.updateEntry(cloudEntry);
								}
							} else if (cacheEntry.isDir != cloudEntry.isDir) {
								db.deleteEntry(cacheEntry.serverId,
											cacheEntry, true);
								db.insertEntry(cloudEntry);
							}
							cachedEntries.remove(cloudpath);
						} else {
							// A listed entry with no cached row is new and gets inserted.
							db.insertEntry(cloudEntry);
						}
					}
					// Whatever is still in cachedEntries was not in the listing, so it no longer
					// exists remotely and its row is deleted.
					iterator = cachedEntries.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator
								.next();
						FileCacheRow cacheEntry = (FileCacheRow) entry
								.getValue();
						db.deleteEntry(cacheEntry.serverId, cacheEntry, true);
					}
				}
			}
		}
		// Refresh the token once two thirds of its lifetime have passed.
		Pair<Long, DbxCredential> authPair = (Pair<Long, DbxCredential>) authCache.get(account);
		boolean refresh = false;
		if (authPair != null) {
			DbxCredential authentification = authPair.second;
			if (authentification.getExpiresAt() != null) {
				long addedAt = authPair.first;
				// For example, stored at time 0 with expiry 3,600,000 ms: the lifetime is
				// 3,600,000 and two thirds is 2,400,000, so any call after 40 minutes triggers a
				// refresh.
				long lifetime = authentification.getExpiresAt().longValue() - addedAt;
				refresh = (lifetime * 2 / 3 < System.currentTimeMillis() - addedAt);
			}
		}
		if (refresh) {
			try {
				// A failed refresh is ignored, and the listing is still returned.
				client.refreshAccessToken();
			} catch (DbxException ignored) {
			}
		}
		// Pick up credentials the client refreshed internally so the cached ones stay current.
		Class<?> superclass = client.getClass().getSuperclass();
		try {
			if (superclass != null) {
				// Reads the private fields _client and credential by reflection. If either field
				// is missing, or access is denied, this step is skipped silently.
				Field clientField = superclass.getDeclaredField("_client");
				clientField.setAccessible(true);
				DbxRawClientV2 internalClient = (DbxRawClientV2) clientField
						.get(client);
				if (internalClient != null) {
					Field credsField = internalClient.getClass()
							.getDeclaredField("credential");
					credsField.setAccessible(true);
					DbxCredential creds = (DbxCredential) credsField
							.get(internalClient);
					if (creds != null
							&& !TextUtils
									.isEmpty(creds.getAccessToken())) {
						String refresh_token = creds.getRefreshToken();
						Pair<Long, DbxCredential> pair = (Pair<Long, DbxCredential>) authCache
								.get(account);
						// The stored pair is replaced only when the refresh token differs, and its
						// time is reset to now, which restarts the two-thirds clock. The change
						// stays in memory until the next saveConfig.
						if (!TextUtils.equals(
								refresh_token,
								pair.second.getRefreshToken())) {
							synchronized (authCache) {
								authCache.remove(account);
								authCache.put(
										account,
										new Pair<Long, DbxCredential>(
												System.currentTimeMillis(),
												creds));
							}
						}
					}
				}
			}

		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}

		// Entries whose toFileInfo is null are left out of the result.
		if (cloudEntries != null) {
			result = new HashMap<String, ExtrasHolder>();
			Iterator<String> cloudEntryIt = cloudEntries.keySet().iterator();
			while (cloudEntryIt.hasNext()) {
				String filename = (cloudEntryIt.next());
				ExtrasHolder fileInfo = toFileInfo(cloudEntries
						.get(filename));
				if (fileInfo != null)
					result.put(filename, fileInfo);
			}
		}
		return result;
	}

	/**
	 * Writes are always reported as allowed.
	 */
	@Override
	public final boolean canWrite(String account, String export, String path) {
		return true;
	}

	/**
	 * Merges a config file from extrasDirectory: it replaces cacheDir's Dropbox_2.cfg and is
	 * loaded, then accounts held before the import but absent from it are added back. On a name
	 * clash the imported entry wins. Nothing happens when the import file does not exist.
	 */
	@Override
	public final void importConfig(String extrasDirectory) {
		// Loading first takes a snapshot of the current accounts before the file is replaced.
		loadConfig();
		Map<String, Pair<Long, DbxCredential>> m = new HashMap<String, Pair<Long, DbxCredential>>(
				authCache);
		File configFile = new File(cacheDir, "Dropbox_2.cfg");
		File extrasFile = new File(extrasDirectory, "Dropbox_2.cfg");
		if (extrasFile.exists()) {
			if (configFile.exists())
				configFile.delete();
			if (!extrasFile.renameTo(configFile)) {
				try {
					copyConfigFile(extrasFile, configFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			loadConfig();
			synchronized (authCache) {
				Iterator<Map.Entry<String, Pair<Long, DbxCredential>>> it = m
						.entrySet().iterator();
				Map.Entry<String, Pair<Long, DbxCredential>> entry;
				while (it.hasNext()) {
					entry = it.next();
					if (!authCache.containsKey(entry.getKey()))
						authCache.put(entry.getKey(), entry.getValue());
				}
			}
			saveConfig();
		}
	}

	private static void copyConfigFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	@Override
	public final String getRootPath() {
		return null;
	}

	/**
	 * A cached row decides by its isDir value. Otherwise remote metadata decides: null or a
	 * FileMetadata means false, and any other entry counts as a directory.
	 */
	@Override
	public final boolean isDirectory(String account, String export, String path) {
		FileCacheRow cacheEntry = findCacheEntry(account, path);
		if (cacheEntry != null) {
			if (cacheEntry.isDir != 1)
				return false;
		} else {
			Metadata entry = fetchMetadata(account, path);
			if (entry == null || (entry instanceof FileMetadata))
				return false;
		}
		return true;
	}

	/**
	 * Replaces authCache with the accounts parsed from Dropbox_2.cfg; a missing file leaves the
	 * map empty. A parse failure, such as a non-numeric time field, aborts before authCache is
	 * touched, so the map keeps its previous contents.
	 */
	public final void loadConfig() {
		Map<String, Pair<Long, DbxCredential>> configs = new HashMap<String, Pair<Long, DbxCredential>>();
		try {
			String cacheDir = this.cacheDir;
			String dir = cacheDir;
			if (!dir.endsWith("/")) {
				dir = new StringBuilder().append(dir).append("/")
						.toString();
			}
			File configFile = new File((new StringBuilder()).append(dir)
					.append("Dropbox_2.cfg").toString());
			if (configFile.exists()) {
				InputStream in = new DataInputStream(new FileInputStream(
						configFile));
				try {
				BufferedReader inReader = new BufferedReader(
						new InputStreamReader(in));
				String configItem = null;
				while ((configItem = inReader.readLine()) != null) {
					String[] items = configItem.split("#####");
					// Lines split on "#####" that do not yield exactly six fields are skipped.
					if (items.length != 6) {
						continue;
					}
					// Fields 2, 4, 5 and 3 go to DbxCredential in that order. Field 1 is the time
					// the credentials were stored, and field 0 is the account name used as the
					// key.
					DbxCredential auth = new DbxCredential(
							items[2], "null".equals(items[4]) ? null : Long.valueOf(items[4]),
							"null".equals(items[5]) ? null : items[5],
							"null".equals(items[3]) ? null : items[3], null);
					Pair<Long, DbxCredential> entry = new Pair<Long, DbxCredential>(
							Long.parseLong(items[1]), auth);
					configs.put(items[0], entry);
				}
				} finally {
					in.close();
				}
			}
			synchronized (authCache) {
				authCache.clear();
				if (configs.size() != 0)
					authCache.putAll(configs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves on the server, with the destination's trailing slash trimmed. Returns true whenever
	 * the remote move succeeds, even when the cache cannot be updated.
	 */
	@Override
	public final boolean moveFile(String account, String export, String s, String d) {
		DbxClientV2 client = getClient(account);
		if (client == null) {
			return false;
		}
		try {
			client.files().move(s, trimTrailingSlash(d));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		CacheDatabase db = CacheDatabase.getInstance();
		// Uses findServerId, so unlike getServerId this never adds a server row.
		int serverId = db.findServerId(StringJoinUtils.concat(account, "@Dropbox"));
		FileCacheRow cacheEntry = db.findEntry(serverId, s);
		int destParentId = db.findEntryId(serverId, getParentPath(d));
		// An uncached source leaves the cache as it is. Otherwise the source row and its children
		// are dropped, and the moved item gets a new row only when the destination parent has one.
		if (cacheEntry == null) {
			return true;
		}
		db.deleteEntry(serverId, cacheEntry, true);
		if (destParentId == 0) {
			return true;
		}
		cacheEntry.parentId = destParentId;
		cacheEntry.path = d;
		db.insertEntry(cacheEntry);
		return true;
	}

	// One account per line: name, time added, access token, app key, expiry, refresh token.
	public final void saveConfig() {
		// The whole file is rewritten under the authCache lock, so no other writer changes the map
		// during the save. The old file is deleted first, then one line is written per account,
		// and write errors are ignored.
		synchronized (authCache) {
			String cacheDir = this.cacheDir;
			String dir = cacheDir;
			if (!dir.endsWith("/")) {
				dir = (new StringBuilder()).append(dir)
						.append("/").toString();
			}
			File configFile = new File((new StringBuilder()).append(dir)
					.append("Dropbox_2.cfg").toString());
			configFile.delete();
			FileWriter out = null;
			try {
				out = new FileWriter(configFile);
				BufferedWriter outWriter = new BufferedWriter(out);
				Iterator<Map.Entry<String, Pair<Long, DbxCredential>>> it = authCache
						.entrySet().iterator();
				Map.Entry<String, Pair<Long, DbxCredential>> entry = null;
				while (it.hasNext()) {
					entry = (it.next());
					outWriter
							.write((new StringBuilder())
									.append(entry.getKey())
									.append("#####")
									.append((entry.getValue()).first)
									.append("#####")
									.append(((entry.getValue()).second).getAccessToken())
									.append("#####")
									.append(((entry.getValue()).second).getAppKey())
									.append("#####")
									.append(((entry.getValue()).second).getExpiresAt())
									.append("#####")
									.append(((entry.getValue()).second).getRefreshToken())
									.append("\r\n").toString());
				}
				outWriter.flush();
				outWriter.close();
			} catch (Exception e) {
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
