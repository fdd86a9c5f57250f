/*
 * A compact music player bar: it shows the current song's title, artist and icon, a play/pause
 * button and a circular progress ring, and it turns taps into player actions. Callers push state
 * in through setPlayItem, setName, setAuthor, setProgress and updatePlayButton. Taps on the play
 * area toggle the player reached through the registered PlayerViewListener. Taps on the play-list
 * area refresh that list's buttons through the ShowPlayListListener, and taps on the name or icon
 * open the full audio player activity. The first two do nothing until their listener is set.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ArchivePage;
import app.core.AudioPlayerBinder;
import app.core.DynamicHolder;
import app.core.PathUtils;
import app.core.PlayerConnection;
import app.core.PlayerViewListener;
import app.core.PlayListOpener;
import app.core.ShowPlayListListener;
import app.core.SongItem;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.caldevia.file.manager.R;

public class ExMusicPlayerLayout extends LinearLayout implements View.OnClickListener {

	public final Context context;
	public final ImageView iconView;
	public final TextView nameView;
	public final TextView authorView;
	public final ImageView playButton;
	public final FrameLayout playListButtonLayout;
	public final FrameLayout playButtonLayout;
	public final View nameLayout;
	public PlayerViewListener playerViewListener;
	public ShowPlayListListener showPlayListListener;

	public final Drawable playDrawable;
	public final Drawable pauseDrawable;

	public final MusicProgressView progressView;

	public ExMusicPlayerLayout(Context context) {
		this(context, null);
	}

	public ExMusicPlayerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExMusicPlayerLayout(Context context, AttributeSet attrs,
	                           int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		// Inflating must come first, because every findViewById below looks up children that this
		// call attaches to this layout.
		inflate(context, getLayout(), this);

        iconView = findViewById(R.id.bottom_player_icon);
        nameView = findViewById(R.id.bottom_player_name);
        authorView = findViewById(R.id.bottom_player_author);
        playButton = findViewById(R.id.bottom_player_play);
        playButtonLayout = findViewById(R.id.fl_bottom_player_play);
        playListButtonLayout = findViewById(R.id.fl_pl_play_list);
        nameLayout = findViewById(R.id.bottom_player_name_layout);
        progressView = findViewById(R.id.progress_view);

		// All four tap targets share this listener; onClick tells them apart by comparing the
		// view's identity.
		nameLayout.setOnClickListener(this);
		iconView.setOnClickListener(this);
		playButtonLayout.setOnClickListener(this);
		playListButtonLayout.setOnClickListener(this);

		playDrawable = getResources()
				.getDrawable(R.drawable.y2);
		pauseDrawable = getResources().getDrawable(
				R.drawable.y1);

		// The bar starts in the not-playing state, so playDrawable is shown until
		// updatePlayButton(true) is called.
		playButton.setImageDrawable(playDrawable);
	}

	private int getLayout() {
		return R.layout.bk;
	}

	public void setName(String name) {
		this.nameView.setText(name);
	}

	public void setAuthor(String author) {
		this.authorView.setText(author);
	}

	public final void resetPlayerInfo() {
		nameView.setText("");
		authorView.setText("");
		// curr is 0, so setProgress takes its else branch and empties the ring; the max of 1000
		// has no effect here.
		setProgress(0, 1000);
		iconView.setImageResource(R.drawable.ic_outer_audio);
	}

	public final void updatePlayButton(boolean showPause) {
		if (showPause) {
			playButton.setImageDrawable(pauseDrawable);
		} else {
			playButton.setImageDrawable(playDrawable);
		}
	}

	/**
	 * Converts a playback position into degrees of the ring. For example, curr 30000 and max
	 * 120000 give 0.25 * 360 = 90 degrees. A curr at or past max is held at 360, and a
	 * non-positive curr or max gives 0, which also avoids dividing by zero. postInvalidate lets
	 * this be called from a non-UI thread.
	 */
	public final void setProgress(long curr, long max) {
		MusicProgressView view = progressView;
		if (curr > 0 && max > 0) {
			if (curr >= max) {
				view.sweepAngle = 360;
			} else {
				view.sweepAngle = curr * 1.0f / max * 360;
			}
		} else {
			view.sweepAngle = 0;
		}
		view.postInvalidate();
	}

	@Override
	public void onClick(View v) {
		if (v == playButtonLayout) {
			if (playerViewListener != null) {
				// The listener must be an ArchivePage; any other implementation fails this cast.
				ArchivePage page = (ArchivePage) playerViewListener;
				PlayerConnection holder = page.playerHolder;
				if (holder != null) {
					if (holder.binder != null) {
						DynamicHolder.getInstance();
						// With no play list loaded, the click changes nothing.
						if (holder.binder.getPlayList() != null) {
							AudioPlayerBinder player = holder.binder;
							// Toggle between pause and play (a paused song resumes, else the current one starts)
							if (player.isPlaying() && !player.isPaused()) {
								player.pause();
							} else {
								player.play(true);
							}
						}
					}
					// After any toggle, the icon is set from the player's actual state: the pause
					// image shows only while it is playing and not paused. The button updated is
					// the page's playerLayout.
					AudioPlayerBinder player = page.playerHolder.binder;
					ExMusicPlayerLayout layout = page.playerLayout;
					if (player != null) {
						layout.updatePlayButton(player.isPlaying() && !player.isPaused());
						return;
					}
					// With no binder, the button falls back to the play image.
					layout.updatePlayButton(false);
				}
			}
		} else if (v == playListButtonLayout) {
			if (showPlayListListener != null) {
				((PlayListOpener) showPlayListListener).page.playListView.updateButtons();
			}
		} else if (v == nameLayout || v == iconView) {
			final Intent intent = new Intent(context,
					AceAudioPlayerActivity.class);
			// This extra marks the activity launch as coming from this bar.
			intent.putExtra("from_audio_page", true);
			context.startActivity(intent);
		}
	}

	public void setOnPlayerViewListener(PlayerViewListener listener) {
		this.playerViewListener = listener;
	}

	public void setOnShowPlayListViewListener(ShowPlayListListener l) {
		showPlayListListener = l;
	}

	/**
	 * A null item leaves the current text and icon as they are. A null artist becomes "" so that
	 * the appended text does not follow the word "null".
	 */
	public void setPlayItem(SongItem item) {
		if (item != null) {
			String path = item.path;

            nameView.setText(item.title);
            String author = item.artist;
            if (author == null) {
                author = "";
            }
            // Without artistInfo, the text from R.string.e0 is appended to the artist.
            if (item.artistInfo == null) {
                author = author + getContext().getString(R.string.e0);
            }
            authorView.setText(author);

			iconView.setImageResource(R.drawable.ic_outer_audio);
		}
	}

	public void setMusicPath(String path) {
		// An empty or invalid path shows the default audio icon; a song shows it too (the cover
		// image loader of the other version is not in this one).
		if (TextUtils.isEmpty(path) || !PathUtils.isValidPath(path)) {
			iconView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_outer_audio));
		} else {
			iconView.setImageResource(R.drawable.ic_outer_audio);
		}
	}
}
