package com.vallenix.fileexplorer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.RecyclingWorkspace;
import app.core.WindowList;

/**
 * The main window: a workspace holding one page per window, the windows restored from the last
 * session.
 */
public class MainActivity extends AppCompatActivity {
    public RecyclingWorkspace workspace;
    private WindowList windowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workspace = new RecyclingWorkspace(this) {
        };
        setContentView(workspace);
        getWindowList();
    }

    public WindowList getWindowList() {
        if (windowList == null) {
            windowList = new WindowList(this);
        }
        return windowList;
    }
}
