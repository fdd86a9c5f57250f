package com.rennenia.editor.v2.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A find-in-files search of the editor: the text looked for (a regular expression when regex),
 * whether case counts, and the files or folders searched. pattern is the compiled search, made by
 * compile() when first needed.
 */
public final class ExtGrep implements Parcelable {
    public String query;
    public boolean regex;
    public boolean ignoreCase;
    public final ArrayList<String> paths = new ArrayList<>();
    public Pattern pattern;

    public ExtGrep(String query, boolean regex, boolean ignoreCase) {
        this.query = query;
        this.regex = regex;
        this.ignoreCase = ignoreCase;
    }

    /** Compiles the query; an empty query leaves pattern null. */
    public void compile() {
        if (query == null || query.isEmpty()) {
            pattern = null;
            return;
        }
        pattern = Pattern.compile(regex ? query : Pattern.quote(query), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(query);
        out.writeInt(regex ? 1 : 0);
        out.writeInt(ignoreCase ? 1 : 0);
        out.writeStringList(paths);
    }

    public static final Creator<ExtGrep> CREATOR = new Creator<ExtGrep>() {
        @Override
        public ExtGrep createFromParcel(Parcel in) {
            ExtGrep grep = new ExtGrep(in.readString(), in.readInt() != 0, in.readInt() != 0);
            in.readStringList(grep.paths);
            return grep;
        }

        @Override
        public ExtGrep[] newArray(int size) {
            return new ExtGrep[size];
        }
    };
}
