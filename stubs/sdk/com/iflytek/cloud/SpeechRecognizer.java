/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud, not served by the
 * registry). No speech engine runs on this host: the recogniser "hears" the text given to
 * setInputText, or else the system property speech.text, and answers with it (without
 * punctuation when asr_ptt is "0"); with no text it reports that nothing was said. Callbacks come
 * on the main thread, as from the real SDK.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static volatile String inputText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /** The text the next recognitions hear (null: read the speech.text property). */
    public static void setInputText(String text) {
        inputText = text;
    }

    static String heardText() {
        String text = inputText;
        if (text == null) {
            text = System.getProperty("speech.text");
        }
        return text == null ? "" : text;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listening) {
                    return;
                }
                listening = false;
                listener.onBeginOfSpeech();
                String text = heardText();
                if ("0".equals(params.get(SpeechConstant.ASR_PTT))) {
                    text = text.replaceAll("[\\p{P}]", "");
                }
                listener.onEndOfSpeech();
                if (TextUtils.isEmpty(text.trim())) {
                    listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                } else {
                    listener.onResult(new RecognizerResult(text), true);
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void cancel() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
