/*
 * On click, disables the shared ReaderModel instance by calling setEnabled(false).
 */
package app.core;

import android.view.View;

import com.github.solvolix.ui.book.read.ReadMenu;

public final class ReadMenuClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int flags = ReadMenu.flags;
        com.github.solvolix.model.ReaderModel.instance.setEnabled(false);
    }
}
