// Stand-in for org.pytorch.Module (PyTorch Android, whose native runtime does not run on a JVM): loads a small text model of its own format and scores a spectrogram with it.
package org.pytorch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Model file (text, '#' starts a comment):
 *   format stub-logistic 1
 *   input magnitude|log|db     how spectrogram values relate to magnitude (log = ln, db = 20*log10)
 *   scale S                    magnitude multiplier applied first
 *   freq_dim D                 input dimension that holds frequency bins
 *   high_band_from F           first "high" bin as a fraction of the bins
 *   logit NAME B WE WR         one per class, in class-index order: B + WE*energy + WR*ratio
 * energy = log10(mean squared magnitude + 1e-12); ratio = share of that energy in the high band.
 */
public final class Module {

    private final String input;
    private final double scale;
    private final int freqDim;
    private final double highBandFrom;
    private final double[][] logits;

    private Module(String input, double scale, int freqDim, double highBandFrom, double[][] logits) {
        this.input = input;
        this.scale = scale;
        this.freqDim = freqDim;
        this.highBandFrom = highBandFrom;
        this.logits = logits;
    }

    public static Module load(String modelPath) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(modelPath), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read model " + modelPath, e);
        }
        boolean format = false;
        String input = "magnitude";
        double scale = 1.0;
        int freqDim = -1;
        double highBandFrom = 0.0;
        List<double[]> logits = new ArrayList<>();
        try {
            for (String raw : lines) {
                int hash = raw.indexOf('#');
                String line = (hash >= 0 ? raw.substring(0, hash) : raw).trim();
                if (line.isEmpty()) {
                    continue;
                }
                String[] t = line.split("\\s+");
                switch (t[0]) {
                    case "format":
                        if (t.length < 3 || !t[1].equals("stub-logistic") || !t[2].equals("1")) {
                            throw new IllegalArgumentException("unsupported format: " + line);
                        }
                        format = true;
                        break;
                    case "input":
                        input = t[1];
                        if (!input.equals("magnitude") && !input.equals("log") && !input.equals("db")) {
                            throw new IllegalArgumentException("unknown input kind: " + input);
                        }
                        break;
                    case "scale":
                        scale = Double.parseDouble(t[1]);
                        break;
                    case "freq_dim":
                        freqDim = Integer.parseInt(t[1]);
                        break;
                    case "high_band_from":
                        highBandFrom = Double.parseDouble(t[1]);
                        break;
                    case "logit":
                        if (t.length != 5) {
                            throw new IllegalArgumentException("logit needs a name and 3 numbers: " + line);
                        }
                        logits.add(new double[]{Double.parseDouble(t[2]), Double.parseDouble(t[3]),
                                Double.parseDouble(t[4])});
                        break;
                    default:
                        throw new IllegalArgumentException("unknown key: " + t[0]);
                }
            }
        } catch (RuntimeException e) {
            throw new RuntimeException("Bad model file " + modelPath + ": " + e.getMessage(), e);
        }
        if (!format || logits.isEmpty() || freqDim < 0 || highBandFrom < 0 || highBandFrom > 1) {
            throw new RuntimeException("Bad model file " + modelPath
                    + ": needs format, freq_dim, high_band_from in [0,1] and at least one logit");
        }
        return new Module(input, scale, freqDim, highBandFrom, logits.toArray(new double[0][]));
    }

    public IValue forward(IValue... inputs) {
        // Exactly one tensor input is accepted here, while PyTorch's Module passes any number of
        // IValues to the loaded model's forward method.
        if (inputs.length != 1) {
            throw new IllegalArgumentException("Expected 1 input, got " + inputs.length);
        }
        Tensor tensor = inputs[0].toTensor();
        long[] shape = tensor.shape();
        if (freqDim >= shape.length) {
            throw new IllegalArgumentException("Input has " + shape.length + " dimensions, freq_dim is " + freqDim);
        }
        float[] data = tensor.getDataAsFloatArray();
        long bins = shape[freqDim];
        long stride = 1;
        for (int d = freqDim + 1; d < shape.length; d++) {
            stride *= shape[d];
        }
        long firstHigh = (long) Math.ceil(highBandFrom * bins);

        double total = 0;
        double high = 0;
        for (int i = 0; i < data.length; i++) {
            double m = magnitude(data[i]);
            double e = m * m;
            total += e;
            // Element i sits in frequency bin (i / stride) % bins: for shape [1, 64, 100] with
            // freq_dim 1, stride is 100 and bins 64, high_band_from 0.5 gives firstHigh 32, and i
            // = 3250 lands in bin 32, so it counts as high; PyTorch's Module runs the scripted
            // network instead of this fixed scoring.
            if ((i / stride) % bins >= firstHigh) {
                high += e;
            }
        }
        double energy = Math.log10((data.length == 0 ? 0 : total / data.length) + 1e-12);
        double ratio = total > 0 ? high / total : 0;

        float[] out = new float[logits.length];
        for (int k = 0; k < logits.length; k++) {
            out[k] = (float) (logits[k][0] + logits[k][1] * energy + logits[k][2] * ratio);
        }
        return IValue.from(Tensor.fromBlob(out, new long[]{1, out.length}));
    }

    private double magnitude(float v) {
        switch (input) {
            case "log":
                return scale * Math.exp(v);
            case "db":
                return scale * Math.pow(10, v / 20.0);
            default:
                return scale * Math.abs(v);
        }
    }
}
