package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

// 音乐服务的播放队列: 当前列表 (PlayList), 当前位置, 放不了的歌, 以及按播放顺序 (repeatMode) 求下一首
public final class PlaybackQueue {

    // 0 in order and stop at the end, 1 repeat the song, 2 repeat the list, 3 shuffle
    public int repeatMode;

    public boolean shuffle;

    public Object currentList;

    public int position;

    // a PositionObserver told about moves made by playNext (the player page sets its own)
    public Object observer = (PositionObserver) moved -> {
    };

    private final HashSet<Integer> unplayable = new HashSet<>();

    private final Random random = new Random();

    private ArrayList<SongItem> items() {
        return currentList == null ? new ArrayList<>() : ((PlayList) currentList).getItems();
    }

    public void setList(PlayList list) {
        currentList = list;
        position = 0;
        unplayable.clear();
    }

    public int getItemCount() {
        return items().size();
    }

    public int getPosition() {
        return position;
    }

    public int getCurrentIndex() {
        return position;
    }

    public int getCurrent() {
        return position;
    }

    public SongItem getCurrentItem() {
        List<SongItem> songs = items();
        return position >= 0 && position < songs.size() ? songs.get(position) : null;
    }

    // Selecting a position inside the list
    public boolean select(int index) {
        if (index < 0 || index >= getItemCount()) {
            return false;
        }
        position = index;
        return true;
    }

    public void moveTo(int index) {
        if (index >= 0 && index < getItemCount()) {
            position = index;
        }
    }

    public void reset() {
        position = 0;
        unplayable.clear();
    }

    public void markPlayable(int index, boolean playable) {
        if (playable) {
            unplayable.remove(index);
        } else {
            unplayable.add(index);
        }
    }

    public void setTrackState(int index, boolean playable) {
        markPlayable(index, playable);
    }

    // The next playable position for the repeat mode, or -1 when playback should stop
    public int getNextPosition() {
        int count = getItemCount();
        if (count == 0 || unplayable.size() >= count) {
            return -1;
        }
        if (repeatMode == 1) {
            return unplayable.contains(position) ? -1 : position;
        }
        if (shuffle || repeatMode == 3) {
            int candidate;
            do {
                candidate = random.nextInt(count);
            } while (unplayable.contains(candidate) || (count > 1 && candidate == position && unplayable.size() < count - 1));
            return candidate;
        }
        for (int step = 1; step <= count; step++) {
            int candidate = position + step;
            if (candidate >= count) {
                if (repeatMode != 2) {
                    return -1;
                }
                candidate -= count;
            }
            if (!unplayable.contains(candidate)) {
                return candidate;
            }
        }
        return -1;
    }

    // Appends paths to the current list (an editable one)
    public void addPaths(List<String> paths) {
        PlayList list = (PlayList) currentList;
        for (String path : paths) {
            list.addSong(path);
        }
    }
}
