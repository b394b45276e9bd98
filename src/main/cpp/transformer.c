/*
 * Native side of ml/Spectrogram.java (library "transformer"): the magnitude spectrogram of 16-bit
 * samples. Frames of nFft samples, nFft / 2 apart, each Hann-windowed; per frame the bins
 * 0..nFft/2 (DC to Nyquist) hold |FFT| * 2 / nFft in the samples' own scale. The result goes to
 * mData laid out [frame][bin] and mShape = {frames, bins}.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int sampleRate;
    int nFft;
    float *window;   /* Hann, nFft */
    float *cosTable; /* cos(2 pi k / nFft), k < nFft / 2 */
    float *sinTable;
    float *re;       /* one frame's FFT */
    float *im;
} Transformer;

/* In-place radix-2 FFT; n is a power of 2. */
static void fft(const Transformer *t, float *re, float *im) {
    int n = t->nFft;
    for (int i = 1, j = 0; i < n; i++) {
        int bit = n >> 1;
        for (; j & bit; bit >>= 1) j ^= bit;
        j |= bit;
        if (i < j) {
            float r = re[i]; re[i] = re[j]; re[j] = r;
            float m = im[i]; im[i] = im[j]; im[j] = m;
        }
    }
    for (int len = 2; len <= n; len <<= 1) {
        int step = n / len;
        for (int i = 0; i < n; i += len) {
            for (int k = 0; k < len / 2; k++) {
                float wr = t->cosTable[k * step], wi = -t->sinTable[k * step];
                int a = i + k, b = i + k + len / 2;
                float xr = re[b] * wr - im[b] * wi;
                float xi = re[b] * wi + im[b] * wr;
                re[b] = re[a] - xr; im[b] = im[a] - xi;
                re[a] += xr;        im[a] += xi;
            }
        }
    }
}

static void release(Transformer *t) {
    if (t == NULL) return;
    free(t->window); free(t->cosTable); free(t->sinTable); free(t->re); free(t->im);
    free(t);
}

JNIEXPORT jlong JNICALL
Java_com_evnovio_babymonitor_ml_Spectrogram_nativeInit(JNIEnv *env, jobject self, jint sampleRate, jint nFft) {
    Transformer *t = calloc(1, sizeof *t);
    if (t == NULL) return 0;
    t->sampleRate = sampleRate;
    t->nFft = nFft;
    t->window = malloc(sizeof(float) * nFft);
    t->cosTable = malloc(sizeof(float) * (nFft / 2));
    t->sinTable = malloc(sizeof(float) * (nFft / 2));
    t->re = malloc(sizeof(float) * nFft);
    t->im = malloc(sizeof(float) * nFft);
    if (!t->window || !t->cosTable || !t->sinTable || !t->re || !t->im) {
        release(t);
        return 0;
    }
    for (int i = 0; i < nFft; i++) t->window[i] = (float) (0.5 - 0.5 * cos(2 * M_PI * i / nFft));
    for (int k = 0; k < nFft / 2; k++) {
        t->cosTable[k] = (float) cos(2 * M_PI * k / nFft);
        t->sinTable[k] = (float) sin(2 * M_PI * k / nFft);
    }
    return (jlong) (intptr_t) t;
}

JNIEXPORT void JNICALL
Java_com_evnovio_babymonitor_ml_Spectrogram_nativeRelease(JNIEnv *env, jobject self, jlong handle) {
    release((Transformer *) (intptr_t) handle);
}

JNIEXPORT void JNICALL
Java_com_evnovio_babymonitor_ml_Spectrogram_nativeUpdate(JNIEnv *env, jobject self, jlong handle,
                                                         jshortArray data, jint len) {
    Transformer *t = (Transformer *) (intptr_t) handle;
    int n = t->nFft, hop = n / 2, bins = n / 2 + 1;
    jsize have = (*env)->GetArrayLength(env, data);
    if (len > have) len = have;
    int frames = len <= n ? 1 : 1 + (len - n) / hop;

    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID dataField = (*env)->GetFieldID(env, cls, "mData", "[F");
    jfieldID shapeField = (*env)->GetFieldID(env, cls, "mShape", "[I");
    if (dataField == NULL || shapeField == NULL) return;

    /* mData is kept while its size fits, so make() hands back the same array. */
    jfloatArray out = (jfloatArray) (*env)->GetObjectField(env, self, dataField);
    if (out == NULL || (*env)->GetArrayLength(env, out) != frames * bins) {
        out = (*env)->NewFloatArray(env, frames * bins);
        if (out == NULL) return;
        (*env)->SetObjectField(env, self, dataField, out);
    }
    jint shape[2] = {frames, bins};
    jintArray shapeArray = (*env)->NewIntArray(env, 2);
    if (shapeArray == NULL) return;
    (*env)->SetIntArrayRegion(env, shapeArray, 0, 2, shape);
    (*env)->SetObjectField(env, self, shapeField, shapeArray);

    jshort *pcm = (*env)->GetShortArrayElements(env, data, NULL);
    jfloat *spec = (*env)->GetFloatArrayElements(env, out, NULL);
    if (pcm == NULL || spec == NULL) {
        if (pcm) (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
        if (spec) (*env)->ReleaseFloatArrayElements(env, out, spec, JNI_ABORT);
        return;
    }
    for (int f = 0; f < frames; f++) {
        for (int i = 0; i < n; i++) {
            int at = f * hop + i;
            t->re[i] = (at < len ? pcm[at] : 0) * t->window[i];
            t->im[i] = 0;
        }
        fft(t, t->re, t->im);
        for (int k = 0; k < bins; k++) {
            spec[f * bins + k] = sqrtf(t->re[k] * t->re[k] + t->im[k] * t->im[k]) * 2.0f / n;
        }
    }
    (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, out, spec, 0);
}
