package caldevia;

import com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType;

/** Kind 11: the choice of how to reach a protected folder (ADB helper or folder picker); choice is the answer. */
public class PermissionTask extends TaskBase {
    public DataAccessType accessType;
    public int choice;

    public PermissionTask() {
        super(11);
    }
}
