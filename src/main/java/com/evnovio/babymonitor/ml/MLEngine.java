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
    public void puSpectrogram(float[] mData, int width, int height) {
        createTensors(mData, width, height);
    }

    /**
     * Create a tensor from the data and run the model on it
     * @param mData data to create tensor
     */
    private void createTensors(float[] mData, int width, int height) {
        // With no model loaded, nothing runs and the listener is not called.
        if (App.pyTorchModule != null) {
            // The shape is batch 1, channel 1, width x height, so mData must hold width*height
            // floats, e.g. 64 x 40 = 2560.
            Tensor tensor = Tensor.fromBlob(mData, new long[]{1, 1, width, height});
            getScores(App.pyTorchModule.forward(IValue.from(tensor)).toTensor());
        }
    }

    /**
     * Getting the tensor predictions
     * @param outputTensor the tensors, contains prediction
     */
    private void getScores(Tensor outputTensor) {
        float[] scores = outputTensor.getDataAsFloatArray();
        float max_score = -Float.MAX_VALUE;
        int ms_ix = -1;
        // looking for an index with a highest score
        for (int i = 0; i < scores.length; i++) {
            // Strict greater-than keeps the first index on ties. With no scores, the listener gets
            // -1.
            if (scores[i] > max_score) {
                max_score = scores[i];
                ms_ix = i; // this index of scores gives us a classname
            }
        }
        mMlBaseListener.onImageLabeled(ms_ix);
    }
}
