package app.core;

import java.util.List;
import java.util.Map;

/** A provider whose root shows groups (AppItem keys), each listing the files of its own provider. */
public class GroupProvider extends FileProvider {
    public Map groups;

    public GroupProvider(Map groups) {
        this.groups = groups;
    }

    @Override
    public List listFiles() {
        return new java.util.ArrayList(this.groups.keySet());
    }
}
