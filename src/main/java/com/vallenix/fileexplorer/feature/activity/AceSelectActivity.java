/*
 * Adds no members; all selection behavior comes from AceSelectInternalActivity.
 */
package com.vallenix.fileexplorer.feature.activity;

public class AceSelectActivity extends AceSelectInternalActivity {
}
