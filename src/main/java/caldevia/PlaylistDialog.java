package caldevia;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/** Shows how many audio files (under path) were chosen for a playlist. */
public class PlaylistDialog {
    public final AlertDialogBuilder dialog;

    public PlaylistDialog(ArrayList files, String path, MainActivity activity) {
        dialog = new AlertDialogBuilder(activity);
        dialog.setTitle(path, null);
        dialog.setMessage(null, String.valueOf(files.size()), null);
        dialog.setPositiveButton(null, activity.getString(R.string.in), null);
    }
}
