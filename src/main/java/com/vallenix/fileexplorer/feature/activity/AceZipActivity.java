/*
 * Adds nothing to AceZipInternalActivity, which it extends unchanged.
 */
package com.vallenix.fileexplorer.feature.activity;

public class AceZipActivity extends AceZipInternalActivity {
}
