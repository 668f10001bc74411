package com.velmenex.asproject.wutonghuozhu.generated.callback;

/**
 * Click callback of the data-binding classes in databinding/: each bound view gets one instance
 * with its own source id, and a click is handed to the binding's _internalCallbackOnClick with that
 * id, which then calls the click handler variable bound to that view.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
