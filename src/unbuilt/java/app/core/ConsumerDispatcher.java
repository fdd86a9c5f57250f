/*
 * Passes one value from a host callback to the target chosen at construction, with kind picking
 * how the value is read: a Configuration, an Integer, multi-window info or picture-in-picture
 * info. Each branch acts only when target.J() returns true, and each passes false as its flag
 * argument.
 */
package app.core;

import android.content.res.Configuration;

public final class ConsumerDispatcher implements ValueConsumer
{
    public final int kind;
    public final androidx.fragment.app.u target;

    public ConsumerDispatcher(androidx.fragment.app.u target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value)
    {
        int kind = this.kind;
        androidx.fragment.app.u target = this.target;
        // Any kind other than 0, 1 or 2 takes the default branch, so its value must be a
        // PictureInPictureModeInfo or the cast throws ClassCastException.
        switch (kind)
        {
            case 0:
            {
                Configuration configuration = (Configuration) value;
                if (target.J())
                    target.h(false, configuration);
                break;
            }
            case 1:
            {
                Integer integer = (Integer) value;
                // Only the exact value 80 leads to l(false); any other integer is ignored even
                // when J() is true.
                if (target.J() && integer.intValue() == 80)
                    target.l(false);
                break;
            }
            case 2:
            {
                MultiWindowModeInfo info = (MultiWindowModeInfo) value;
                if (target.J())
                    target.m(info.isInMultiWindowMode, false);
                break;
            }
            default:
            {
                PictureInPictureModeInfo info = (PictureInPictureModeInfo) value;
                if (target.J())
                    target.r(info.isInPictureInPictureMode, false);
                break;
            }
        }
    }
}
