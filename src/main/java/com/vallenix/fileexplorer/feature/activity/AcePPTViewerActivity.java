/*
 * Declares AcePPTViewerActivity, which takes all its behavior from OfficeViewerActivity unchanged.
 */
package com.vallenix.fileexplorer.feature.activity;

public final class AcePPTViewerActivity extends OfficeViewerActivity {
}
