/*
 * Declares the Java side of a native library: setters for sample rate, channels, tempo, pitch and
 * rate, then putSamples passes a short buffer in and receiveSamples returns a short array.
 */
package com.belvovia.soundtouch;

import unnamed.TaskRegistry;

/**
 * soundtouch jni
 */

public class JNISoundTouch {
    static {
        System.loadLibrary(TaskRegistry.xorDecode(""));

    }

    public JNISoundTouch(){

    }

    public native void setSampleRate(int sampleRate);
    public native void setChannels(int channels);
    public native void setTempoChange(float tempo);
    public native void setPitchSemiTones(int pitch);
    public native void setRateChange(float rate);

    public native void putSamples(short[] inArray, int nSamples);

    public native short[] receiveSamples();

}
