/*
 * Queries the GL maximum texture size once, when the class loads, and keeps it in one shared
 * TextureLimit.
 */
package app.core;

import android.opengl.GLES10;

public abstract class MaxTextureHolder {
    public static final TextureLimit textureCache;

    static {
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // A reported size below 2048, including a zero left in the array, is raised to 2048.
        int max = Math.max(maxSize[0], 2048);
        textureCache = new TextureLimit(max, (byte) 0, max, 3);
    }
}
