package app.core;

import android.os.AsyncTask;

import com.rennenia.editor.v2.utils.ExtGrep;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Runs an editor find-in-files search in the background: every line of the search's files (folders
 * are walked) that matches, as "path:line number: text". When done, the matches go to callback when
 * it is a Listener.
 */
public final class GrepTask extends AsyncTask<Void, Void, ArrayList<String>> {
    public final ExtGrep search;
    public Object callback;

    public GrepTask(ExtGrep search) {
        this.search = search;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        ArrayList<String> matches = new ArrayList<>();
        if (search.pattern == null) {
            search.compile();
        }
        Pattern pattern = search.pattern;
        if (pattern == null) {
            return matches;
        }
        for (String path : search.paths) {
            grep(new File(path), pattern, matches);
        }
        return matches;
    }

    private void grep(File file, Pattern pattern, ArrayList<String> matches) {
        if (isCancelled()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    grep(child, pattern, matches);
                }
            }
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int number = 0;
            while ((line = reader.readLine()) != null) {
                number++;
                if (pattern.matcher(line).find()) {
                    matches.add(file.getPath() + ":" + number + ": " + line);
                }
            }
        } catch (IOException e) {
            // an unreadable file has no matches
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> matches) {
        if (callback instanceof Listener) {
            ((Listener) callback).onGrepDone(search, matches);
        }
    }

    /** Takes the matches of a finished search. */
    public interface Listener {
        void onGrepDone(ExtGrep search, ArrayList<String> matches);
    }
}
