package app.core;

public interface ItemDataHolder {
    MenuActionView getItemData();

    void bindItemData(MenuActionView itemData);
}
