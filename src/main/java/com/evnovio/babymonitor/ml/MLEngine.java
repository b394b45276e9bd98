package com.evnovio.babymonitor.ml;

import com.evnovio.babymonitor.App;

import org.pytorch.IValue;
import org.pytorch.Tensor;

/**
 * The ML engine
 * Make prediction by data that has collected from microphone
 * Run prediction of the tensor process
 */
public class MLEngine {

    /**
     * MlEngineListener reports the result of classification
     */
    public interface IMlEngineListener {
        void onImageLabeled(int label);
    }

    private final IMlEngineListener mMlBaseListener;

    public MLEngine(IMlEngineListener mlListener) {
        mMlBaseListener = mlListener;
    }

    /**
     * To prediction should be like a tensor float [-0.013,  0.451, ...];
     */
    public void putSpectrogram(float[] data, int width, int height) {
        createTensors(data, width, height);
    }

    /**
     * Create a tensor from the data and run the model on it
     * @param data data to create tensor
     */
    private void createTensors(float[] data, int width, int height) {
        // With no model loaded, nothing runs and the listener is not called.
        if (App.pyTorchModule != null) {
            // The shape is batch 1, channel 1, width x height, so data must hold width*height
            // floats, e.g. 64 x 40 = 2560.
            Tensor tensor = Tensor.fromBlob(data, new long[]{1, 1, width, height});
            getScores(App.pyTorchModule.forward(IValue.from(tensor)).toTensor());
        }
    }

    /**
     * Getting the tensor predictions
     * @param outputTensor the tensors, contains prediction
     */
    private void getScores(Tensor outputTensor) {
        float[] scores = outputTensor.getDataAsFloatArray();
        float maxScore = -Float.MAX_VALUE;
        int maxScoreIndex = -1;
        // looking for an index with a highest score
        for (int i = 0; i < scores.length; i++) {
            // Strict greater-than keeps the first index on ties. With no scores, the listener gets
            // -1.
            if (scores[i] > maxScore) {
                maxScore = scores[i];
                maxScoreIndex = i; // this index of scores gives us a classname
            }
        }
        mMlBaseListener.onImageLabeled(maxScoreIndex);
    }
}
