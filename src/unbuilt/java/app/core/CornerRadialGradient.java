/*
 * Builds a RadialGradient centered on one corner, or the middle, of a 100 by 100 space. It stores
 * the gradient in the inherited shader field and returns it; parent, width and maxBounds are not
 * read.
 */
package app.core;

import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public final class CornerRadialGradient extends BaseGradient
{
    public final int corner;

    public CornerRadialGradient(int corner, int[] colors, float[] positions)
    {
        super(positions, colors);
        this.corner = corner;
    }

    @Override
    public final Shader createShader(ReaderControl2 parent, int width, Rect maxBounds)
    {
        int[] geometry;
        // The square's diagonal rounded up: sqrt(100² × 2) ≈ 141.42, giving 142, so a corner
        // circle reaches the opposite corner.
        int r = (int) Math.ceil(Math.sqrt(Math.pow(100, 2) * 2));

        // corner 1 centers at (100,0), 2 at (0,100) and 3 at (100,100). Corner 4 centers at
        // (50,50) with radius 71, and any other value centers at (0,0).
        int landscape = this.corner;
        if (landscape != 1)
        {
            if (landscape != 2)
            {
                if (landscape != 3)
                {
                    if (landscape != 4)
                    {
                        geometry = new int[]{0, 0, r};
                    }
                    else
                    {
                        geometry = new int[]{50, 50, r / 2};
                    }
                }
                else
                {
                    geometry = new int[]{100, 100, r};
                }
            }
            else
            {
                geometry = new int[]{0, 100, r};
            }
        }
        else
        {
            geometry = new int[]{100, 0, r};
        }

        // The reversal is done on a copy of the colors field, so the field keeps its order and
        // each call that meets the same conditions gives the same result.
        int[] colors = this.colors;
        if (landscape == 4 && this.mode == 0)
        {
            colors = colors.clone();
            int length = colors.length;
            for (int i = 0; i < length / 2; i++)
            {
                int left = i;
                int right = (length - 1) - i;
                int tmp = colors[left];
                colors[left] = colors[right];
                colors[right] = tmp;
            }
        }

        RadialGradient result = new RadialGradient((float) geometry[0], (float) geometry[1], (float) geometry[2], colors, this.positions, Shader.TileMode.REPEAT);
        this.shader = result;
        return result;
    }
}
