/*
 * Sends publish and edit requests for a line through SpeLineModule and reports each outcome to
 * IPublishLineView. Each listener callback becomes a Message on mHandler. handleMessage then
 * dismisses the progress dialog shown when the request started and shows success, the server's
 * error text, a no-permission view or a network dialog.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.IPublishLineView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;

import java.util.Map;

public class PublishLinePresenter extends WTBasePresenter<IPublishLineView> {

    private Context context;
    private IPublishLineView iPublishLineView;
    private SpeLineModule speLineModule;

    private static final int PUBLISH_SUCCEED = 1;
    private static final int PUBLISH_FAILED = 2;
    private static final int EDIT_SUCCEED = 3;
    private static final int EDIT_FAILED = 4;
    /**
     * Both publishLine and EditSpeLine send this code on a network failure, and the exception
     * itself is not forwarded.
     */
    private static final int INTERNER_ERROR = 5;

    public PublishLinePresenter(Context context, IPublishLineView iPublishLineView) {
        this.context = context;
        this.iPublishLineView = iPublishLineView;
        this.speLineModule = new SpeLineImpl(context);
    }

    /**
     * The params map goes unchanged to publishSpeLine; this presenter does not add or check any
     * keys.
     */
    public void publishLine(Map<String, String> params) {
        iPublishLineView.showProgressDialog();
        speLineModule.publishSpeLine(params, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String strSuccess) {
                Message message = mHandler.obtainMessage();
                message.what = PublishLinePresenter.PUBLISH_SUCCEED;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String ErrorMessage) {
                Message message = mHandler.obtainMessage();
                message.what = PublishLinePresenter.PUBLISH_FAILED;
                message.obj = ErrorMessage;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message  erroeMessge = mHandler.obtainMessage();
                erroeMessge.what = INTERNER_ERROR;
                mHandler.sendMessage(erroeMessge);
            }
        });
    }

    /**
     * Same flow as publishLine, but it calls editSpeLine and uses the EDIT_ codes, so success goes
     * to onEditSuccess.
     */
    public void EditSpeLine(Map<String, String> params) {
        iPublishLineView.showProgressDialog();
        speLineModule.editSpeLine(params, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String strSuccess) {
                mHandler.sendEmptyMessage(EDIT_SUCCEED);
            }

            @Override
            public void Failed(String ErrorMessage) {
                Message message = mHandler.obtainMessage();
                message.what = PublishLinePresenter.EDIT_FAILED;
                message.obj = ErrorMessage;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message  erroeMessge = mHandler.obtainMessage();
                erroeMessge.what = INTERNER_ERROR;
                mHandler.sendMessage(erroeMessge);
            }
        });
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * presenter.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case PUBLISH_SUCCEED:
                    iPublishLineView.dismissProgressDialog();
                    iPublishLineView.onPublishSuccess();
                    break;

                case PUBLISH_FAILED:
                    iPublishLineView.dismissProgressDialog();
                    // Only a failure text exactly equal to this server message shows the
                    // no-permission view; any other text is shown as a short message. Calling
                    // equals on the literal also returns false for a null obj.
                    if ("您暂时没有权限发布线路".equals((String) msg.obj))
                        iPublishLineView.showNoPermission();
                    else
                        iPublishLineView.showShortString((String) msg.obj);
                    break;

                case EDIT_SUCCEED:
                    iPublishLineView.dismissProgressDialog();
                    iPublishLineView.onEditSuccess();
                    break;

                case EDIT_FAILED:
                    iPublishLineView.dismissProgressDialog();
                    iPublishLineView.showShortString((String) msg.obj);
                    break;
                case INTERNER_ERROR:
                    iPublishLineView.dismissProgressDialog();
                    // The button only closes the dialog; nothing is resent, so the user must
                    // submit again.
                    iPublishLineView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            iPublishLineView.dismissDialog();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
}
