package caldevia;

/** Hears the row picked in a ChoiceDialog: its position and the item shown there. */
public interface DialogItemClickListener {
    void onItemSelected(ChoiceDialog dialog, int position, ChoiceItem item);
}
