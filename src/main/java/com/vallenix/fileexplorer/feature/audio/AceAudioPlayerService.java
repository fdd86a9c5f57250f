/*
 * Bound service that plays tracks from a PlaybackQueue through a single MediaPlayer while keeping
 * a foreground notification, a focus helper and an optional PlaybackListener in step. onCreate
 * registers the control and becoming-noisy receivers and creates the notification controller and
 * queue; onStartCommand appends pending paths, with .m3u files expanded, to the current list.
 * prepareAndPlay builds a new player for the current item, picking a data source by the kind of
 * path, and play or resume then start it and request the foreground notification and focus, while
 * pause and releasePlayer undo these steps. isLoading blocks overlapping prepares, and playerLock
 * guards queue changes made during preparation and after a successful resume.
 */
package com.vallenix.fileexplorer.feature.audio;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseService;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellFiles;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import app.core.AudioFocusHelper;
import app.core.AudioPlayerBinder;
import app.core.AudioPlayerErrorListener;
import app.core.FileUtils;
import app.core.FocusState;
import app.core.PathUtils;
import app.core.PlayList;
import app.core.PlayListManager;
import app.core.PlaybackListener;
import app.core.PlaybackQueue;
import app.core.PlayerCompletionListener;
import app.core.PlayerNotificationController;
import app.core.PlayerReceiver;
import app.core.PositionObserver;
import app.core.PrefsManager;
import app.core.SongItem;
import app.core.StorageUtils;
import app.core.TaskRunnable6;
import app.core.AppExecutors;
import app.core.ToastUtils;
import app.core.WindowUtils;

public class AceAudioPlayerService extends BaseService {

    public static final int STABILITY = 0;

    /**
     * The same number is passed as a literal to startForeground in startNotification.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 135689;

	// 播放器对象
    public MediaPlayer mediaPlayer = null;
    
    // 对外提供的接口对象
    public final AudioPlayerBinder binder = new AudioPlayerBinder(this);
    
    // 播放器是否准备好
    public boolean isPrepared = false;

    /**
     * Set by pause and by updatePlaybackState when a player exists; play, resume and releasePlayer
     * clear it.
     */
    public boolean isPausedByUser = false;

    // 是否已请求前台通知
    public boolean isForeground = false;
    
    // 歌曲列表对象，包括当前位置等属性
    public PlaybackQueue playlist;

    // 控制接收器
    public final PlayerReceiver controlReceiver = new PlayerReceiver(this, 0);

    public final PlayerCompletionListener completionListener = new PlayerCompletionListener(this);

    public final AudioPlayerErrorListener errorListener = new AudioPlayerErrorListener(this);


    public PlayerNotificationController notificationController;

    /**
     * Guards the reset, moveTo and item count in prepareAndPlay and the playable mark in resume.
     */
    public final Object playerLock = new Object();
    
    /**
     * Created lazily by play(true) or resume; its state.enabled flag is cleared before every
     * updateAudioEffect call made here.
     */
    public AudioFocusHelper audioEffectHelper = null;
    
    /**
     * Holds the result of the last requestFocus; updateAudioEffect sets it to the negation of
     * abandonFocus.
     */
    public boolean isEffectEnabled = false;

    public PlaybackListener playbackListener = null;
    
    /**
     * While true, prepareAndPlay returns false at once, resume returns false and
     * updateNotification does nothing.
     */
    public boolean isLoading = false;
    
    // 耳机拔出广播
    public final PlayerReceiver noisyReceiver = new PlayerReceiver(this, 1);
    
    @Override
    public final void onCreate() {
    	super.onCreate();  	
    	// 注册服务控制广播
        try {
            IntentFilter controlFilter = new IntentFilter();
            controlFilter.addAction("com.frames.action.audio.control.preview");
            controlFilter.addAction("com.frames.action.audio.control.play");
            controlFilter.addAction("com.frames.action.audio.control.next");
            controlFilter.addAction("com.frames.action.audio.control.close");
            controlFilter.addAction("com.android.music.musicservicecommand");
            controlFilter.addAction("com.android.music.musicservicecommand.pause");
            // Any failure to register either receiver falls into the empty catch, and the code
            // below still runs.
            WindowUtils.registerReceiver(this, this.controlReceiver, controlFilter, 2);
            IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(this.noisyReceiver, noisyFilter);
        } catch (Exception ignored) {
            
    	}
        // These are created outside the try so that they exist even when registration fails;
        // releasePlayer, startNotification and most other methods dereference them without a null
        // check.
        this.notificationController = new PlayerNotificationController(this);
        this.playlist = new PlaybackQueue();
    }
    
    @Override
    public final void onDestroy() {
        // 销毁服务前释放歌曲资源
        releasePlayer();

        // Runs after releasePlayer, so the listener first gets onStopped and then
        // onServiceDestroyed.
        PlaybackListener p = this.playbackListener;
        if (p != null) {
            p.onServiceDestroyed();
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which happens when registration failed in onCreate.
        try {
            unregisterReceiver(this.controlReceiver);
            unregisterReceiver(this.noisyReceiver);
        } catch (IllegalArgumentException unused) {
    	}
        // These static references are cleared before super.onDestroy so they no longer point at
        // this session's list and pending files.
        PlayListManager.current = null;
        AceAudioPlayerActivity.pendingFiles = null;
        super.onDestroy();
    }

    public final void updateAudioEffect() {
    	AudioFocusHelper shader = this.audioEffectHelper;
    	if (shader != null) {
    		// Focus is released only while held; if abandonFocus returns false the flag stays
    		// true, so a later call tries again.
    		if (this.isEffectEnabled) {
    			this.isEffectEnabled = !shader.abandonFocus();
    		}
    	}
    }

    public final void releaseNotification() {
        PlayerNotificationController helper = this.notificationController;
        if (helper != null) {
        	// Holds the same monitor that startNotification uses, so the foreground flag, the
        	// update thread and the stopForeground call change together.
        	synchronized (helper) {
        		Thread updateThread = helper.updateThread;
        		if (updateThread != null) {
        			updateThread.interrupt();
        			helper.updateThread = null;
        		}
        		helper.foreground = false;
        		// With true, stopForeground also removes the notification.
        		helper.service.stopForeground(true);
        		MediaSessionCompat session = helper.mediaSession;
        		if (session != null) {
        			session.release();
        		}
        	}
        }
    }

    /**
     * 启动前台服务
     *
     * @param force 是否强制启动前台服务
     * @return 是否成功启动
     */
    public final boolean startNotification(boolean force) {
        // 检查通知控制器是否可用
        if (this.notificationController != null) {
            // Set before the outcome is known, so it stays true even when this call returns false.
            this.isForeground = true;
            PlayerNotificationController helper = this.notificationController;
            // 使用同步块确保线程安全地检查前台状态
            boolean isForegroundStarted;
            synchronized (helper) {
            	isForegroundStarted = helper.foreground;
            }
            // When already in the foreground, the notification is refreshed and the call succeeds
            // whatever force is.
            if (isForegroundStarted) {
                this.notificationController.update();
                return true;
            } else if (force) {
            	helper = this.notificationController;
                boolean res;
                // 使用同步块确保线程安全地检查和设置前台状态
                synchronized (helper) {
                    // Checked again under the lock because another thread may have started the
                    // foreground between the two synchronized blocks.
                    if (!helper.foreground) {
                        try {
                            // startForeground can throw IllegalStateException or SecurityException
                            // when the platform refuses a foreground start; both lead to false.
                            // For example, play(true) then calls updatePlaybackState and returns
                            // without starting the player.
                            helper.service.startForeground(135689, helper.buildNotification());
                            helper.foreground = true;
                            res = true;
                        } catch (IllegalStateException | SecurityException e) {
                        	// The failed start leaves the controller in the not-foreground state,
                        	// with no update thread running.
                        	helper.foreground = false;
                            Thread updateThread = helper.updateThread;
                            if (updateThread != null) {
                                updateThread.interrupt();
                                helper.updateThread = null;
                            }
                            res = false;
                        }
                    } else {
                        helper.update();
                        res = true;
                    }
                }
                return res;
            }
        }
        return false;
    }

    public final Bitmap getAlbumArt() {
        PlayList list = (PlayList) playlist.currentList;
        Bitmap bitmap = null;
        // The default image covers three cases: no list, an empty list, or a cover that loadCover
        // could not produce.
        if (list != null && playlist.getItemCount() != 0) {
            bitmap = playlist.getCurrentItem().loadCover(this);
        }
        if (bitmap == null) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.se_music_player_default_bg);
        } else {
            return bitmap;
        }

    }

    public final String getTrackTitle() {
        if (playlist.currentList == null || playlist.getCurrentItem() == null) {
            return null;
        }
        // Returns null for no list, no current item or an empty queue; a track without a title
        // gets the string resource e0 instead.
        if (playlist.getItemCount() == 0) {
            return null;
        }
        String str = playlist.getCurrentItem().title;
        if (str == null) {
            return App.context.getString(R.string.e0);
        }

        return str;
    }

    public final String getTrackArtist() {
        if (playlist.currentList == null || playlist.getCurrentItem() == null) {
            return null;
        }
        if (playlist.getItemCount() == 0) {
            return null;
        }
        String str = playlist.getCurrentItem().artist;
        // A null or empty artist is replaced by the file name taken from the track's path.
        return str == null || "".equals(str) ? PathUtils.getFileName(playlist.getCurrentItem().path) : str;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Returning true asks Android to call onRebind rather than onBind when clients bind again.
        return true;
    }

    /**
     * 播放或跳转到指定位置
     * @param position 要跳转到的播放列表中的索引
     */
    public final boolean playOrSkipTo(int position) {
    	// A position that the queue refuses to select leaves the current player untouched.
    	// Otherwise the old player is released first, so the listener gets onStopped, and
    	// resume(true) then starts the new track with a forced foreground notification. For an
    	// empty list prepareAndPlay returns true, but resume sees zero items and returns false.
    	if (this.playlist.select(position)) {
            releasePlayer();
            if (prepareAndPlay(position)) {
                return resume(true);
            }
        }
        return false;
    }

    /**
     * 准备指定位置的音频
     * @param position 要跳转到的播放列表中的索引，小于0时先重置播放列表
     */
    public final boolean prepareAndPlay(int position) {
    	if (this.playlist.currentList != null) {
    		// 如果当前正在加载音频，则不执行任何操作
    		if (!this.isLoading) {
    			this.isLoading = true; // 设置为加载状态
	    		synchronized (this.playerLock) {
	    			// A negative position resets the queue first, and the same negative value is
	    			// still passed to moveTo.
	    			if (position < 0) {
	    				this.playlist.reset();
	    			}
	    			this.playlist.moveTo(position);	
	                // An empty queue is reported as onPreparing(-1) and counts as success, with no
	                // player created.
	                if (this.playlist.getItemCount() == 0) {
	                	if (this.playbackListener != null) {
	                		this.playbackListener.onPreparing(-1);
	                	}
	                    this.isLoading = false;
	                    return true;
	                }
				}
	            SongItem songItem = this.playlist.getCurrentItem();
	            if (songItem == null || songItem.path == null) {
	                this.isLoading = false;
	                return false;
	            }
	            String path = songItem.path;
                if (PathUtils.needsConversion(path)) {
                    path = PathUtils.convertPath(path, false);
                } else if (path.startsWith("http://")) {
                    path = "http://" + Uri.encode(path.substring(7), "/?:@"); // Uri.encode支持阿拉伯语、日语等
                }
                // Only local paths are stored as the last list name and last item; both are saved
                // before preparing, so a track that then fails is still recorded.
                if (PathUtils.isLocalPath(path)) {
                    PrefsManager prefs = PrefsManager.getInstance();
                    PlayList list = (PlayList) this.playlist.currentList;
                    if (list != null) {
                    	prefs.putString("key_music_player_last_list", list.name);
                    }
                    if ((songItem = this.playlist.getCurrentItem()) != null) {
                    	prefs.putString("key_music_player_last_itme", songItem.path);
                    }
                }
	            // Saved before preparing so the catch block can tell whether the queue position
	            // moved during the attempt.
	            int oldPosition = this.playlist.getPosition();
	            try {
	                if (this.playbackListener != null) {
	                	this.playbackListener.onPreparing(oldPosition);
	                }
					// Any earlier player is stopped and released first; its exceptions are only
					// printed, so a player in a bad state does not block the new one.
					if (mediaPlayer != null) {
						try {
							this.mediaPlayer.stop();
							this.mediaPlayer.release();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	                this.mediaPlayer = new MediaPlayer();
	                this.mediaPlayer.setOnCompletionListener(this.completionListener);
	                this.mediaPlayer.setOnErrorListener(this.errorListener);
	                // The descriptor is opened read-only and closed right after setDataSource,
	                // because the player keeps its own reference. A null descriptor throws
	                // NullPointerException into the catch below.
	                if (path.startsWith("content://")) {
	                    Uri uri = Uri.parse(path);
                        ParcelFileDescriptor pfd = App.context.getContentResolver().openFileDescriptor(uri, "r");
	                    try {
	                        this.mediaPlayer.setDataSource(pfd.getFileDescriptor());
	                    } finally {
	                        pfd.close();
	                    }
	                } else {
	                    boolean isHandled = false;
	                    // Paths in another app's data area are opened through the shell first when
	                    // readable; if that is not possible or gives no descriptor, the document
	                    // URI built from the path is used.
	                    if(StorageUtils.isOtherAppDataPath(path)){
                            if (PathUtils.isShellReadable(path)){
                                ParcelFileDescriptor pfd = null;
                                try {
                                    pfd = AdbShellFiles.openFile(ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE, path);
                                    if (pfd != null) {
                                        this.mediaPlayer.setDataSource(pfd.getFileDescriptor());
                                        isHandled = true;
                                    }
                                } finally {
                                    if (pfd != null) {
                                        pfd.close();
                                    }
                                }
                            }
	                        if (!isHandled){
                                this.mediaPlayer.setDataSource(this, Uri.parse(StorageUtils.toDocumentUri(path)));
                            }
                        } else {
                            this.mediaPlayer.setDataSource(path);
                        }
	                } 
	                // prepare() is the blocking variant, so this call waits until the source is
	                // ready, network streams included.
	                this.mediaPlayer.prepare();

	                // isLoading must be cleared before updateNotification, which does nothing
	                // while loading.
	                this.isLoading = false;
	                updateNotification();
	                return true;
	            } catch (Exception e) {
	                // IllegalStateException and NullPointerException are not blamed on the track,
	                // so it stays playable; other errors, such as an IOException from an
	                // unreadable file, mark oldPosition as not playable.
	                if (!(e instanceof IllegalStateException) && !(e instanceof NullPointerException)) {
	                	this.playlist.markPlayable(oldPosition, false);
	                }
	                this.isLoading = false; // 设置为空闲状态
	                // If the position moved during the attempt, only the listener is told the old
	                // index stopped; otherwise the failed player is released.
	                if (this.playlist.getPosition() != oldPosition) {
	                	if (this.playbackListener != null) {
	                		this.playbackListener.onStopped(oldPosition);
	                	}
	                } else {
	                	releasePlayer();
	                }
	                // With a listener the result is onError and false. Without one, the code skips
	                // ahead: if playNext finds no next track the method returns true, and if it
	                // does find one the method returns false.
	                if (this.playbackListener != null) {
	                	this.playbackListener.onError(oldPosition);
	                } else if (!playNext()) {
	                    return true;
	                }
	                e.printStackTrace();
	                return false;
	            }
			}
        }
        return false;
    }

	/**
     * 更新播放和准备状态以进行恢复
     */
    public final void updatePlaybackState() {
    	// Both flags follow whether a player exists, so an existing player ends up as prepared but
    	// paused.
    	this.isPrepared = this.mediaPlayer != null;
    	this.isPausedByUser = this.mediaPlayer != null;
    	
    	if (this.audioEffectHelper != null) {
            FocusState effectHelper = this.audioEffectHelper.state;
            synchronized (effectHelper) {
                effectHelper.enabled = false;
            }
    	}
    	updateAudioEffect();

    	FileUtils.onPlaybackStopped();
    	// The listener hears onPaused only when a player exists.
    	if (this.isPausedByUser) {
    		// 刷新播放状态
    		if (this.playbackListener != null) {
    			this.playbackListener.onPaused(this.playlist.getPosition());
    		}
    	}
    }
    
    /**
     * 开始播放
     * @param startNotification 是否启动前台服务
     */
    public final boolean play(boolean startNotification) {
    	// Unlike resume, this needs a player that is already prepared; it never prepares one
    	// itself.
    	if (this.playlist != null && this.playlist.currentList != null
    			&& ((ArrayList) ((PlayList) this.playlist.currentList).getItems()).size() != 0 && this.mediaPlayer != null) {
	    	// When the notification cannot start, for example play(false) while not in the
	    	// foreground, the player is not started and the state is set to paused.
	    	if(!startNotification(startNotification)) {
	    		updatePlaybackState();
	    		return false;
	    	}
	    	if (startNotification) {
	    		// Focus is requested only when the notification is forced, and before start();
	    		// resume requests it after start().
	    		if (this.audioEffectHelper != null) {
	                FocusState effectHelper = this.audioEffectHelper.state;
	                synchronized (effectHelper) {
	                    effectHelper.enabled = false;
	                }
	        	}
		    	if (this.audioEffectHelper == null) {
                    this.audioEffectHelper = new AudioFocusHelper(this, this);
		    	}
		    	if (!this.isEffectEnabled) {
		    		this.isEffectEnabled = this.audioEffectHelper.requestFocus();
		    	}
	    	}
	    	
	    	this.isPausedByUser = false;
	    	this.isPrepared = true;
	    	
	    	// The listener hears onStarted before start() is called.
	    	if (this.playbackListener != null) {
	    		this.playbackListener.onStarted(this.playlist.getPosition());
	    	}
	    	this.mediaPlayer.start();
	    	FileUtils.onPlaybackStarted();
	    	updateNotification();
	    	return true;
    	}
    	return false;
    }

    public final void pause(boolean stopEffect) {
    	if (this.mediaPlayer != null) {
	    	if (this.isPrepared) {
	    		this.isPausedByUser = true;
	    		try {
	        		// Focus is given up only when stopEffect is false; passing true pauses but
	        		// keeps the focus held.
	        		if (!stopEffect) {
	                	if (this.audioEffectHelper != null) {
	                        FocusState effectHelper = this.audioEffectHelper.state;
	                        synchronized (effectHelper) {
	                            effectHelper.enabled = false;
	                        }
	                	}
	                	updateAudioEffect();
	        		}
					this.mediaPlayer.pause();
					FileUtils.onPlaybackStopped();
					if (this.playbackListener != null) {
						this.playbackListener.onPaused(this.playlist.getPosition());
				    }
					PlayerNotificationController notificationController = this.notificationController;
					boolean foreground;
					synchronized (notificationController) {
						foreground = notificationController.foreground;
					}
					// The notification is refreshed only if it is currently in the foreground;
					// pausing never starts the foreground.
					if (foreground) {
						updateNotification();
			    	}
				} catch (Exception e) {
					e.printStackTrace();
					releasePlayer();
				}
	    	}
    	}
    }

    /**
     * 更新前台服务
     */
    public final void updateNotification() {
        // All three conditions must hold; while a prepare is in progress the refresh is skipped,
        // and prepareAndPlay refreshes once it finishes.
        if (this.isForeground && this.playlist != null
        		&& this.playlist.currentList != null && !this.isLoading) {
        	if (this.notificationController != null) {
        		this.notificationController.update();
        	}
        }
    }

    /**
     * 恢复播放
     * @param startNotification 是否启动前台服务
     */
    public final boolean resume(boolean startNotification) {
        if (!this.isLoading) {
	        if (this.playlist.currentList != null
	        		&& ((ArrayList) ((PlayList) this.playlist.currentList).getItems()).size() != 0) {
	            int position = this.playlist.getPosition();
	            try {
		        	// An existing player is reused as it is; only a missing player makes this
		        	// prepare the current position.
		        	if (this.mediaPlayer != null || prepareAndPlay(position)) {	        		
			        	if(!startNotification(startNotification)) {
				    		updatePlaybackState();
				    		return false;
				    	}
	            		this.mediaPlayer.start();
	            		this.isPrepared = true;
	            		this.isPausedByUser = false;
		        		if (this.playbackListener != null) {
		        			this.playbackListener.onResumed(position);
		        	    }
		        		updateNotification();
			            synchronized (this.playerLock) {
		            		// The track is marked playable again only after start() succeeds.
		            		this.playlist.markPlayable(position, true);
						}
			            if (this.audioEffectHelper == null) {
		                    this.audioEffectHelper = new AudioFocusHelper(this, this);
			            }
			            if (!this.isEffectEnabled) {
			            	this.isEffectEnabled = this.audioEffectHelper.requestFocus();
			            }
			            FileUtils.onPlaybackStarted();
		            	return true;
	            	}
	            }catch (Exception e2) {
	            	e2.printStackTrace();
	            	// Errors are sorted as in prepareAndPlay. With a listener the result is false;
	            	// without one the result is !playNext(), so it is true only when no next track
	            	// exists.
	            	if (!(e2 instanceof IllegalStateException) && !(e2 instanceof NullPointerException)) {
	            		this.playlist.markPlayable(position, false);
	            	}
	            	this.isLoading = false; // 设置为空闲状态
	                if (this.playlist.getPosition() != position) {
	                	if (this.playbackListener != null) {
	                		this.playbackListener.onStopped(position);
	                	}
	                } else {
	                	releasePlayer();
	                }
	                if (this.playbackListener != null) {
	                	this.playbackListener.onError(position);
	                    return false;
	                }
	                return !playNext();
	            }
	        }
        }
        return false;
    }

    /**
     * 播放下一首
     */
    public final boolean playNext() {
    	// The current player is released even when no next track exists, so returning false leaves
    	// nothing playing.
    	releasePlayer();
    	int position = this.playlist.getNextPosition();
        if (position == -1) {
            return false;
        }
        // The position is written straight to the field and the observer is told. The next track
        // is then handled by TaskRunnable6 with code 8 on AppExecutors, so true here means a next
        // index was found, not that playback has started.
        this.playlist.position = position;
        ((PositionObserver) this.playlist.observer).onPositionChanged(position);
        AppExecutors.execute(new TaskRunnable6(this, 8));
        return true;
    }

    public final void releasePlayer() {
    	// Read before anything is torn down so the listener can be given the index that stopped.
    	int position = this.playlist.getPosition();
        this.isPrepared = false;
        this.isPausedByUser = false;
        if (this.mediaPlayer != null) {
        	try {
        		this.mediaPlayer.stop();
        		this.mediaPlayer.release();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
            this.mediaPlayer = null;
        }
        // The listener hears onStopped even when no player existed.
        if (this.playbackListener != null) {
        	this.playbackListener.onStopped(position);
        }
        PlayerNotificationController notificationController = this.notificationController;
        boolean foreground;
        synchronized (notificationController) {
        	foreground = notificationController.foreground;
        }
        if (foreground) {
			updateNotification();
    	}
        if (this.audioEffectHelper != null) {
            FocusState effectHelper = this.audioEffectHelper.state;
            synchronized (effectHelper) {
                effectHelper.enabled = false;
            }
    	}
    	updateAudioEffect();
    	FileUtils.onPlaybackStopped();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
        	// Nothing happens unless the intent has "isadd" set. The paths themselves come from
        	// the static AceAudioPlayerActivity.pendingFiles, not from the intent.
        	if (intent.getBooleanExtra("isadd", false)) {
        		String[] fileFullPathList = AceAudioPlayerActivity.pendingFiles;
        		// Each .m3u entry is replaced by the paths it resolves to, and other paths keep
        		// their order; ["a.mp3", "b.m3u"], where b lists c and d, becomes ["a.mp3", "c",
        		// "d"]. The suffix test is case-sensitive, and playlists that fail or resolve to
        		// null are dropped.
        		if (intent.getBooleanExtra("hasplaylist", false)
        				&& AceAudioPlayerActivity.containsM3uFile(fileFullPathList)) {
	        		ArrayList<String> fileFullPathList2 = new ArrayList<>();
	
	                for (int i = 0; i < fileFullPathList.length; i++) {
	                    if (fileFullPathList[i].endsWith(".m3u")) {
	                        try {
	                            String[] resolveFileList = AceAudioPlayerActivity.resolvePlaylist(fileFullPathList[i]);
	                            if (resolveFileList != null) {
	                                fileFullPathList2.addAll(Arrays.asList(resolveFileList));
	                            }
	                        } catch (Exception ignore) {
	                        }
	                    } else {
	                        fileFullPathList2.add(fileFullPathList[i]);
	                    }
	                }

	                // When nothing survives expansion, toast fw is shown and the list is left
	                // unchanged.
	                if (fileFullPathList2.size() == 0) {
	                    ToastUtils.showById(R.string.fw, this, Toast.LENGTH_LONG);
	                    return 0;
	                }
                    fileFullPathList = fileFullPathList2.toArray(new String[0]);
	        	}
        		
        		// With no current list, the default list from PlayListManager is selected before
        		// adding.
        		if(this.playlist.currentList == null) {
	                PlayList playlist = PlayListManager.getInstance().getDefaultList();
	                this.playlist.setList(playlist);
        		}
        		PlayList currentList = (PlayList) this.playlist.currentList;
        		// Only an editable list accepts the paths; any other list shows toast e2 and
        		// nothing is added.
        		if(currentList.editable) {
	                // The list was empty before adding, so the first new item is prepared;
	                // prepareAndPlay only prepares it, and playback does not start here.
	                boolean needPlay = ((ArrayList) currentList.getItems()).isEmpty();
	                LinkedList<String> selectIndex = new LinkedList<>();
	                for (String path : fileFullPathList)
	                    selectIndex.add(path);
	                this.playlist.addPaths(selectIndex);
	                if (needPlay) {
	                    prepareAndPlay(0);
	                }
	                ToastUtils.showText(this, App.context.getText(R.string.e1), Toast.LENGTH_SHORT);
	        	} else {
	        		ToastUtils.showText(this, App.context.getText(R.string.e2), Toast.LENGTH_SHORT);
	        	}
            }
        } catch (Exception ignored) {
        }
        // 0 is START_STICKY_COMPATIBILITY.
        return 0;
    }

}
