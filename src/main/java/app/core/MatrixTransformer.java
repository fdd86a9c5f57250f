/*
 * Single-method callback that receives a Matrix and applies a transformation to it.
 */
package app.core;

import android.graphics.Matrix;

public interface MatrixTransformer {
    void transform(Matrix matrix);
}
