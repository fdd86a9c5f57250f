package caldevia;

/** Kind 10: the ADB helper's connection, asked through AdbShellHelper. */
public class AdbTask extends TaskBase {
    public AdbTask() {
        super(10);
    }
}
