/*
 * Declares an empty final subclass; every behavior comes from OfficeViewerActivity.
 */
package com.vallenix.fileexplorer.feature.activity;

public final class AceExcelViewerActivity extends OfficeViewerActivity {

}
