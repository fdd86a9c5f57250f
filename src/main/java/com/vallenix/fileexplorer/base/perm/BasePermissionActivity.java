package com.vallenix.fileexplorer.base.perm;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that run the storage permission flow themselves. It stands apart from
 * BaseActivity, whose gate sends a screen without storage access here.
 */
public abstract class BasePermissionActivity extends AppCompatActivity {
    /** Cleared while a startup gate (the privacy consent) holds permission requests back. */
    public boolean permissionRequestAllowed = true;
    /** Cleared when the rationale dialog is dismissed. */
    public boolean dialogShowing;
}
