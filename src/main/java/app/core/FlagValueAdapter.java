/*
 * Wraps one boolean flag and applies it in three roles: map converts a string through ColorMath
 * only when flag is true, invoke passes flag to a SwitchListener method, and accept passes it to a
 * SwitchTarget setter, each chosen by kind.
 */
package app.core;

public final class FlagValueAdapter implements TextMapper, ValueConsumer, ListenerEvent {
    // 1 为 SwitchListener 需要的 onEnabledChanged
    // 2 为 SwitchListener 需要的 onActiveChanged
    // 3 为 SwitchTarget 需要的 setEnabled
    // 4 为 SwitchTarget 需要的 setActive

    public final int kind;
    public final boolean flag;

    public FlagValueAdapter(boolean flag,int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object map(Object o) {
        String text = (String) o;
        if(this.flag){
            return ColorMath.convertText(text);
        }
        return text;
    }


    @Override
    public void invoke(Object o) {
        SwitchListener listener = (SwitchListener) o;
        switch(this.kind){
            case 1:
                listener.onEnabledChanged(this.flag);
                break;
            case 2:
                listener.onActiveChanged(this.flag);
                break;
            default:
                // Every kind but 1 and 2, including 3 and 4, ends here at onCheckedChanged.
                listener.onCheckedChanged(this.flag);
        }
    }

    @Override
    public void accept(Object o) {
        SwitchTarget target = (SwitchTarget) o;
        switch (this.kind){
            case 3:
                target.setEnabled(this.flag);
                break;
            case 4:
                target.setActive(this.flag);
                break;
            default:
                // Every kind but 3 and 4 ends here at setChecked.
                target.setChecked(this.flag);
        }
    }
}
