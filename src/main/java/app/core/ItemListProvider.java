package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.List;

public final class ItemListProvider extends MediaSource {
    public final ContentSelectPanel source;

    public ItemListProvider(ContentSelectPanel contentSelectPanel) {
        super(1);
        source = contentSelectPanel;
    }

    @Override
    public final List listChildren(FileItem dirItem, EntryFilter mode, TypeValueMap typeValueMap) {
        // Ignores the directory, filter and map, and always prepares and returns the panel's current
        // items.
        this.source.prepareItems();
        return this.source.items;
    }
}
