/*
 * Note save dialog. It reads the "filePath" and "fileEncoding" extras, then fills the inherited
 * content panel with a name row, the encoding label and two buttons. Saving goes through
 * NoteSaveListener, and tapping the encoding label goes to EncodingClickListener.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.os.Bundle;
import android.view.View;

import com.caldevia.file.manager.R;

import app.core.AccessibilityHolder;
import app.core.ContentSelectPanel;
import app.core.EncodingClickListener;
import app.core.NoteSaveListener;
import app.core.PathUtils;

public class AceSaveNoteActivity extends AceContentSelectActivity {
    public static final int DEFAULT_RESULT_CODE;
    public String filePath;
    public String fileEncoding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either extra may be absent, and its field then stays null.
		this.filePath = this.getIntent().getStringExtra("filePath");
        this.fileEncoding = getIntent().getStringExtra("fileEncoding");
        ContentSelectPanel panel = contentPanel;
        if (panel != null) {
            panel.prepare();
            contentPanel.callback = new AccessibilityHolder(this, 3);
            contentPanel.setPositiveButton(this.getString(R.string.b5), (View.OnClickListener) new NoteSaveListener(this, 0));
            contentPanel.setNegativeButton(this.getString(R.string.ii), null);
            // The name row is shown here because the user types the file name to save under.
            contentPanel.nameRow.setVisibility(View.VISIBLE);
			String fileName = PathUtils.getFileName(this.filePath);
			// The name field starts with the file name taken from filePath. When PathUtils gives
			// null, the field is left empty and takes focus.
			if (fileName != null) {
				contentPanel.nameEdit.setText(fileName);
			} else {
				contentPanel.nameEdit.requestFocus();
			}
			contentPanel.encodingView.setText(fileEncoding);
            contentPanel.encodingView.setOnClickListener(new EncodingClickListener(this));

        }
    }

    static {
        DEFAULT_RESULT_CODE = 0;
    }
}
