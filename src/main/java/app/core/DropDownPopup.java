package app.core;

/** A drop-down popup whose list SelectionListener2 (kind 1) shows the selection of again. */
public class DropDownPopup {
    public PopupListView listView;
}
