package app.core;

import com.github.solvolix.model.ReadBook;

/** Steps the reader runs once the content is loaded; kind 10 follows a move of the reading position. */
public final class ReadLambda implements Runnable {
    public final int kind;

    public ReadLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 10: the chapter shown at the new position is the one the book keeps.
        if (kind == 10 && ReadBook.callBack != null) {
            ReadBook.position = ReadBook.callBack.durChapterIndex;
        }
    }
}
