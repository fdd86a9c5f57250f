package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the "new network" dialog (ObjectHolder(Context)): the cloud drives that can be
 * added, each a drive icon over its name. A tap goes to ItemClickHandler, which signs in by
 * netType.
 */
public final class CloudAdapter extends BaseAdapter {
    public final Context context;
    public final List items = new ArrayList();

    public CloudAdapter(Context context) {
        this.context = context;
        items.add(new CloudAccount("Google Drive", "gdrive"));
        items.add(new CloudAccount("Dropbox", "dropbox"));
        items.add(new CloudAccount("OneDrive", "onedrive"));
        items.add(new CloudAccount("Box", "box"));
        items.add(new CloudAccount("MEGA", "mega"));
        items.add(new CloudAccount("Yandex Disk", "yandex"));
        items.add(new CloudAccount("Baidu", "pcs"));
        items.add(new CloudAccount("Nextcloud", "nextcloud"));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        cell.setGravity(Gravity.CENTER);
        cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_drive, 0, 0);
        cell.setText(((CloudAccount) items.get(position)).displayName);
        return cell;
    }
}
