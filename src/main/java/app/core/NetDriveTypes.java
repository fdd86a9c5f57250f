package app.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** The cloud drives added through the sign-in dialog (the OAuth ones use AceNewDriveAuthActivity). */
public final class NetDriveTypes {
    public final List<NetDriveType> types = new ArrayList<>();

    public NetDriveTypes(Context context) {
        this.types.add(new NetDriveType("box", "Box"));
        this.types.add(new NetDriveType("mega", "MEGA"));
        this.types.add(new NetDriveType("nextcloud", "Nextcloud"));
        this.types.add(new NetDriveType("baidu", "Baidu"));
    }
}
