// Stand-in for org.pytorch.IValue (PyTorch Android, whose native runtime does not run on a JVM): holds a Tensor.
package org.pytorch;

public final class IValue {

    private final Tensor tensor;

    private IValue(Tensor tensor) {
        this.tensor = tensor;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor);
    }

    public boolean isTensor() {
        return tensor != null;
    }

    public Tensor toTensor() {
        if (tensor == null) {
            throw new IllegalStateException("IValue does not hold a Tensor");
        }
        return tensor;
    }
}
