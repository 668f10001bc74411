package com.velmenex.asproject.wutonghuozhu.frameandutils.iat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.VoiceDialog;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

/**
 * 语音听写(讯飞)
 * iatRecognize shows the SDK's own recognizer dialog and hands the text to setResult.
 * iatDialog shows the app's VoiceDialog (prompt, listening, failed) and hands the text to
 * setResult; the caller then closes it with disMissDialog or switches it to failedDialog.
 */
public class Iat {

    private Context context;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    private VoiceDialog voiceDialog;
    private String dialogType = "";
    private setResult setRestult;

    public Iat(Context context) {
        this.context = context;
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                LogUtils.LogEInfo("Iat", "初始化失败，错误码：" + code);
            }
        }
    };

    public void setSetRestult(setResult setRestult) {
        this.setRestult = setRestult;
    }

    /**
     * 听写，结果带标点
     */
    public void iatRecognize() {
        iatRecognize(true);
    }

    /**
     * @param punctuation false leaves punctuation out of the result (e.g. for a search word)
     */
    public void iatRecognize(boolean punctuation) {
        if (mIatDialog == null) {
            mIatDialog = new RecognizerDialog(context, mInitListener);
        }
        setParam(mIatDialog, punctuation);
        final StringBuilder resultBuffer = new StringBuilder();
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                resultBuffer.append(result.getResultString());
                if (isLast && setRestult != null) {
                    setRestult.succeed(resultBuffer.toString());
                }
            }

            @Override
            public void onError(SpeechError error) {
                if (setRestult != null) {
                    setRestult.failed(error.getPlainDescription(true));
                }
            }
        });
        mIatDialog.show();
    }

    /**
     * 语音搜索弹框
     *
     * @param type "" for the domestic example, any other value (e.g. "inter") for the international one
     */
    public void iatDialog(String type) {
        if (voiceDialog == null || !TextUtils.equals(dialogType, type)) {
            if (voiceDialog != null && voiceDialog.isShowing()) {
                voiceDialog.dismiss();
            }
            dialogType = type == null ? "" : type;
            voiceDialog = new VoiceDialog(context, dialogType, R.style.base_dialog);
            voiceDialog.setOnClickListener(new VoiceDialog.onClickListener() {
                @Override
                public void reStart() {
                    startListening();
                }
            });
            voiceDialog.setOnDismissListener(dialog -> {
                if (mIat != null) {
                    mIat.cancel();
                }
            });
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!voiceDialog.isShowing()) {
            voiceDialog.show();
        }
        startListening();
    }

    private void startListening() {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        }
        setParam(false);
        final StringBuilder resultBuffer = new StringBuilder();
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                if (voiceDialog != null && voiceDialog.isShowing()) {
                    voiceDialog.onListener();
                }
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                resultBuffer.append(result.getResultString());
                if (!isLast) {
                    return;
                }
                String text = resultBuffer.toString();
                if (voiceDialog != null && voiceDialog.isShowing()) {
                    voiceDialog.setVoiceText(text);
                }
                if (setRestult != null) {
                    setRestult.succeed(text);
                }
            }

            @Override
            public void onError(SpeechError error) {
                failedDialog();
                if (setRestult != null) {
                    setRestult.failed(error.getPlainDescription(true));
                }
            }
        });
    }

    /**
     * 识别失败：弹框显示重试
     */
    public void failedDialog() {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.onFailed();
        }
    }

    public void disMissDialog() {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
        }
    }

    /**
     * 页面暂停：a screen in the background does not keep the microphone, so recognition stops.
     */
    public void onPauseCall() {
        if (mIat != null && mIat.isListening()) {
            mIat.cancel();
        }
        if (mIatDialog != null && mIatDialog.isShowing()) {
            mIatDialog.dismiss();
        }
    }

    /**
     * 页面恢复：a voice dialog still open listens again.
     */
    public void onResumeCall() {
        if (voiceDialog != null && voiceDialog.isShowing() && (mIat == null || !mIat.isListening())) {
            startListening();
        }
    }

    /**
     * 页面销毁时释放
     */
    public void onDestroyCall() {
        disMissDialog();
        if (mIatDialog != null) {
            mIatDialog.dismiss();
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    private void setParam(boolean punctuation) {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        }
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIat.setParameter(SpeechConstant.ASR_PTT, punctuation ? "1" : "0");
    }

    private void setParam(RecognizerDialog dialog, boolean punctuation) {
        dialog.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        dialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        dialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        dialog.setParameter(SpeechConstant.ASR_PTT, punctuation ? "1" : "0");
    }

    public interface setResult {
        void succeed(String result);

        void failed(String error);
    }
}
