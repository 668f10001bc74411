/*
 * Contract for reporting errors and feedback through listener callbacks, and for saving, reading
 * and clearing one stored error; ErrorMsgBiz implements it and owns both listener types.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz;

import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;

public interface IErrorMsgBiz {
    //------------发送邮件反馈错误------------

    void sendErrorByEMail(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener listener);

    //------------发送短信反馈错误-------------

    void sendErrorByMsg(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener listener);

    //------------发送意见到服务器----------
    void sendAdviceToServer(ErrorMsg advice, ErrorMsgBiz.OnSendErrorMsgListener listener);

    /**
     * Posts a serialized ErrorMsg; completion is reported only through the listener.
     */
    void sendErrorToWTServer(ErrorMsg errorMsg, ErrorMsgBiz.OnSendErrorMsgListener listener);

    void writeErrorToShare(ErrorMsg errorMsg);

    void getErrorFromShare(ErrorMsgBiz.OnReadErrorFromShareListener l);

    void clearErrorFromShare();
}
