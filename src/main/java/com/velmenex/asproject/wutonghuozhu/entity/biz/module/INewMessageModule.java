/*
 * Declares message calls for the unread count, a paged list and a message state change. The count
 * and the state update both reply through OnGetCountListener, so its Success string is a count in
 * one case and the update reply in the other; pageNum is a string.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;

import java.util.ArrayList;

public interface INewMessageModule {
    interface OnGetCountListener {
        void Success(String count);

        void Failed(String str);
    }

    interface OnGetListListener {
        void Success(ArrayList<NewMessage> newMessages);

        void Failed(String str);
    }

    /** 获取未读消息数量 */
    void getNewMessageCount(OnGetCountListener odgl);

    /** 获取消息列表 */
    void getNewMessageList(String userId, String pageNum, OnGetListListener odgl);

    /** 修改消息状态 */
    void updateMessageState(String messageId, String huiyuanId, OnGetCountListener odgl);
}
