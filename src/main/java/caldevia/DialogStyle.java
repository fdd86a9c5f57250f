package caldevia;

/** The look of dialogs a DialogFactory makes (the default one). */
public class DialogStyle {
}
