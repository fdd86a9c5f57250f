package app.core;

/** The item a ListItemViewHolder row shows (its holder keeps it beside the row's views). */
public class ListItem {
}
