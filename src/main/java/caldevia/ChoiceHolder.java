package caldevia;

/** Holds the answer of the folder-access choice and hands it to callback. */
public class ChoiceHolder {
    public static final Object DEFAULT = new Object();
    public final int kind;
    public TaskAction callback;
    public int choice = -1;

    public ChoiceHolder(int kind) {
        this.kind = kind;
    }

    public void choose(int choice) {
        this.choice = choice;
        if (callback != null) {
            callback.onChoice(choice);
        }
    }
}
