/*
 * Declares an activity that reuses AceImageActivity unchanged and adds no members.
 */
package com.vallenix.fileexplorer.feature.activity;

public class AceRemoteImageActivity extends AceImageActivity {
}
