// Stand-in for org.pytorch.Tensor (PyTorch Android, whose native runtime does not run on a JVM): a float tensor held in a Java array.
package org.pytorch;

import java.util.Arrays;

public final class Tensor {

    private final float[] data;
    private final long[] shape;

    private Tensor(float[] data, long[] shape) {
        this.data = data;
        this.shape = shape;
    }

    public static Tensor fromBlob(float[] data, long[] shape) {
        if (data == null || shape == null) {
            throw new IllegalArgumentException("Data and shape must not be null");
        }
        long numel = 1;
        for (long dim : shape) {
            if (dim < 0) {
                throw new IllegalArgumentException("Negative dimension in shape " + Arrays.toString(shape));
            }
            numel *= dim;
        }
        if (numel != data.length) {
            throw new IllegalArgumentException("Shape " + Arrays.toString(shape)
                    + " needs " + numel + " elements, data has " + data.length);
        }
        return new Tensor(data, shape.clone());
    }

    public long[] shape() {
        return shape.clone();
    }

    public float[] getDataAsFloatArray() {
        // Returns the very array given to fromBlob; PyTorch copies the data in fromBlob and
        // returns a new array here.
        return data;
    }
}
