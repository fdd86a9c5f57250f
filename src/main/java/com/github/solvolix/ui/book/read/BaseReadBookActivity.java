package com.github.solvolix.ui.book.read;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the book reader screens.
 */
public abstract class BaseReadBookActivity extends AppCompatActivity {
    /** The reader's default page mode. */
    public static int DEFAULT_MODE;
}
