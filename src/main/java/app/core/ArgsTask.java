/*
 * Task that starts with category 2, priority 1 and both flags off, and whose setArguments reads a
 * positional array into a tag, an enabled flag, two FileItem states and a reversed flag.
 */
package app.core;

public class ArgsTask extends BaseTask {
    public boolean enabled;
    public FileItem fromState;
    public boolean reversed;
    public String tag;
    public FileItem toState;

    public ArgsTask() {
        super.category = 2;
        super.priority = 1;
        this.enabled = false;
        this.reversed = false;
    }

    /**
     * Indexes 2 and 3 are read only when there are at least four arguments, so three arguments
     * leave both states untouched. Wrong types at 0 to 3 are skipped, but index 4 is cast
     * directly: a non-Boolean throws ClassCastException, and null throws NullPointerException.
     */
    @Override
    public final void setArguments(Object... objArr) {
        if (objArr.length > 0) {
            if (objArr[0] instanceof String) {
                this.tag = (String) objArr[0];
            }
            if (objArr.length > 1) {
                Object obj = objArr[1];
                if (obj != null && (obj instanceof Boolean)) {
                    this.enabled = ((Boolean) obj).booleanValue();
                }
                if (objArr.length > 3) {
                    Object obj2 = objArr[2];
                    if (obj2 instanceof FileItem) {
                        this.fromState = (FileItem) obj2;
                    }
                    Object obj3 = objArr[3];
                    if (obj3 instanceof FileItem) {
                        this.toState = (FileItem) obj3;
                    }
                }
                if (objArr.length > 4) {
                    this.reversed = ((Boolean) objArr[4]).booleanValue();
                }
            }
        }
    }
}
