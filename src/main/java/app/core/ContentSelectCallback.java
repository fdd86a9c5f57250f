package app.core;

import java.util.ArrayList;

/** Takes the files a content picker selected and the one that decided its folder. */
public interface ContentSelectCallback {
    void onContentSelected(String path, ArrayList files);
}
