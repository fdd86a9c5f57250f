package caldevia;

/** One row of a ChoiceDialog, handed to its DialogItemClickListener with the row's position. */
public class ChoiceItem {
}
