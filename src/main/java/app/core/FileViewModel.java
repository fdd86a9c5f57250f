package app.core;

import androidx.lifecycle.ViewModel;

/**
 * The state of a file-list page that outlives its views (ActivityResultSink.viewModel).
 */
public class FileViewModel extends ViewModel {
}
