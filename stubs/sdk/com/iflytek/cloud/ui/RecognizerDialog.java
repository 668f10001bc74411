/*
 * Stand-in for the iFlytek speech SDK's RecognizerDialog (com.iflytek.cloud.ui, not served by the
 * registry). It draws no window: show() runs the stand-in SpeechRecognizer with the parameters set
 * here and hands its answer to the listener.
 */
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {

    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener listener;
    private boolean showing;

    public RecognizerDialog(Context context, InitListener initListener) {
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public boolean setParameter(String key, String value) {
        return recognizer.setParameter(key, value);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                showing = false;
                if (listener != null) {
                    listener.onResult(result, isLast);
                }
            }

            @Override
            public void onError(SpeechError error) {
                showing = false;
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    public void dismiss() {
        showing = false;
        recognizer.cancel();
    }
}
