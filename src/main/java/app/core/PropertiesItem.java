/*
 * Holds the content of a properties dialog inflated from layout k1: the target path or files,
 * owner, group and the views for date, permissions and size, with a task and dialog kept
 * alongside. setSizeText fills a size view.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class PropertiesItem extends DialogContent
{
    public String path;
    public ArrayList files;
    public String unitSuffix;
    public String ownerName;
    public String groupName;
    public TextView dateView;
    public TextView permissionView;
    public TextView sizeView;
    public View divider;
    public ProgressBar progressBar;
    public FileTask infoCalculator;
    public MaterialDialog dialog;

    @Override
    public final int getLayoutRes()
    {
        return R.layout.k1;
    }

    public final void setSizeText(TextView textView, long size)
    {
        // Only negative sizes show "N/A"; zero is formatted normally. For other sizes the text is
        // the formatSize output followed by the numberFormat form and unitSuffix in parentheses,
        // and a null unitSuffix is printed as "null" by string concatenation.
        if (size < 0)
        {
            textView.setText("N/A");
        }
        else
        {
            textView.setText(FileSizeFormatter.formatSize(size)
                + " (" + FileSizeFormatter.numberFormat.format(size) + " " + unitSuffix + ")");
        }
    }

    public PropertiesItem(Context context)
    {
        super(context);
    }
}
