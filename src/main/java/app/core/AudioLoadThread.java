/*
 * Runs one of two PlayListManager jobs on a background thread, chosen by taskType. Task 0 moves
 * each named playlist out of a PlayListStore: it builds a new PlayList from the stored paths,
 * saves it, adds it to the manager singleton's list and deletes it from the store. It then marks
 * the loader as loaded and, if a listener is set, posts a TaskRunnable6 to the player activity's
 * UI handler after 500 ms and clears the listener. Any other task value only calls reload on the
 * loader.
 */
package app.core;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

import java.util.ArrayList;

public final class AudioLoadThread extends Thread {
    public final int taskType;
    public final PlayListManager loader;

    public AudioLoadThread(PlayListManager playListManager, int task) {
        super();
        this.taskType = task;
        this.loader = playListManager;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        PlayListManager loader = this.loader;
        switch (taskType) {
            case 0:
                try {
                    PlayListStore store = new PlayListStore(2);
                    // A playlist is deleted from the store only after its copy has been saved and
                    // added, so a failure partway leaves that playlist and all later ones in the
                    // store.
                    for (String name : PlayListStore.getNames(store)) {
                        String[] paths = PlayListStore.getItems(store, name);
                        PlayList playList = new PlayList(name);
                        for (String path : paths) {
                            playList.addItem(path);
                        }
                        playList.save();
                        ((ArrayList) PlayListManager.getInstance().getPlayLists()).add(playList);
                        PlayListStore.delete(store, name);
                    }
                } catch (Exception e) {
                    loader.loaded = true;
                    ClickHandler clickHandler2 = (ClickHandler) loader.listener;
                    if (clickHandler2 != null) {
                        ((AceAudioPlayerActivity) clickHandler2.owner).uiHandler.postDelayed(new TaskRunnable6(clickHandler2, 6), 500L);
                        // Clearing the listener means that listener is notified at most once.
                        loader.listener = null;
                    }
                    return;
                } catch (Throwable th) {
                    loader.loaded = true;
                    ClickHandler clickHandler3 = (ClickHandler) loader.listener;
                    if (clickHandler3 != null) {
                        ((AceAudioPlayerActivity) clickHandler3.owner).uiHandler.postDelayed(new TaskRunnable6(clickHandler3, 6), 500L);
                        loader.listener = null;
                    }
                    throw th;
                }
                loader.loaded = true;
                ClickHandler clickHandler = (ClickHandler) loader.listener;
                if (clickHandler != null) {
                    ((AceAudioPlayerActivity) clickHandler.owner).uiHandler.postDelayed(new TaskRunnable6(clickHandler, 6), 500L);
                    loader.listener = null;
                }
                break;
            default:
                loader.reload();
                break;
        }
    }
}
