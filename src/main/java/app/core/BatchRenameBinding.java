package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.caldevia.file.manager.R;

/** The views of the batch rename form (layout batch_rename). */
public final class BatchRenameBinding {
    public final View root;
    public final RadioButton numberingOption;
    public final RadioButton prefixOption;
    public final EditText numberPrefixInput;
    public final EditText startNumberInput;
    public final EditText prefixInput;
    public final EditText extensionInput;

    private BatchRenameBinding(View root) {
        this.root = root;
        this.numberingOption = root.findViewById(R.id.batch_rename_numbering);
        this.prefixOption = root.findViewById(R.id.batch_rename_prefix);
        this.numberPrefixInput = root.findViewById(R.id.batch_rename_number_prefix);
        this.startNumberInput = root.findViewById(R.id.batch_rename_start_number);
        this.prefixInput = root.findViewById(R.id.batch_rename_prefix_input);
        this.extensionInput = root.findViewById(R.id.batch_rename_extension);
    }

    public static BatchRenameBinding inflate(LayoutInflater inflater) {
        return new BatchRenameBinding(inflater.inflate(R.layout.batch_rename, null));
    }
}
