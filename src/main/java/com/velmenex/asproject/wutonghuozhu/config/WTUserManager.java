/*
 * Holds the logged-in user for the whole app as an enum singleton. currentUser is an in-memory
 * cache, and stored users are read and written through wtUserBiz, which initManager creates or
 * getCurrentUser creates lazily from context; until then most methods return without effect.
 * setCurrentUser(LocalUser) fetches the user from the server with saved credentials and reports
 * the outcome through initUserInfoListener. updateCurrentUser() refreshes an already cached user
 * the same way.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;

import java.util.ArrayList;

public enum  WTUserManager {
	
	INSTANCE;

	private  WtUser currentUser;
	public IWtUserModule wtUserBiz;
	private DisplayMetrics metric;
	private Context context;

	public void  setMetric(DisplayMetrics  metric){
		// Kept so a wtUserBiz created later in getCurrentUser also receives it; forwarded at once
		// when wtUserBiz already exists.
		this.metric=metric;
		if (wtUserBiz!=null)
		wtUserBiz.setDisPlay(metric);
	}

	public interface InitUserInfoListener {
		void onSuccess();
		void onFailed();
   }

	private InitUserInfoListener  initUserInfoListener;

	public void setInitUserInfoListener(InitUserInfoListener initUserInfoListener) {
		this.initUserInfoListener = initUserInfoListener;
	}

	public void initManager(Context context){
		this.context=context;
		// Each call replaces wtUserBiz with a new WtUserImpl.
		wtUserBiz=new WtUserImpl(context);
	}
	
	public   void setCurrentUser(WtUser user){
	      // With no wtUserBiz the user is not cached either.
	      if  (wtUserBiz==null) return;
		 currentUser=user;
		  wtUserBiz.writeToShare(user);

	}

	// 用本地保存的用户账号密码从服务器获取用户信息
	public void setCurrentUser(LocalUser  currentLocalUser){
		if (  wtUserBiz==null||currentLocalUser==null|| TextUtils.isEmpty(currentLocalUser.getUserName())
				||TextUtils.isEmpty(currentLocalUser.getUserPwd())){
			// A missing wtUserBiz, user or credential fails synchronously, before any server call.
			if (initUserInfoListener!=null)  initUserInfoListener.onFailed();
			return;
		}
		wtUserBiz.getUserFromServer(currentLocalUser.getUserName(), currentLocalUser.getUserPwd(), new WtUserImpl.OnGetUserInfoListener() {
			@Override
			public void onGetUserInfoSuccess(WtUser  user) {
				// The saved password is copied onto the server's user before it is cached and
				// saved.
				user.setUserPwd(currentLocalUser.getUserPwd());
				 currentUser=user;
				 wtUserBiz.saveUserInfoToShare(user);
				if (initUserInfoListener!=null)  initUserInfoListener.onSuccess();
			}

			@Override
			public void onGetUserInfoFailed(String errorMes) {
				// Clearing the cache makes getCurrentUser fall back to stored data.
				currentUser=null;
				if (initUserInfoListener!=null)  initUserInfoListener.onFailed();
			}
	});
		  
	  }


	public   WtUser getCurrentUser(){
		if (currentUser!=null)   return  currentUser;
		   // When no user is cached, wtUserBiz is created from context if it is missing. The stored
		   // user is returned without being cached.
		   if (context!=null){
		 	   if (wtUserBiz==null){
		 		   wtUserBiz=new WtUserImpl(context);
		 		   if (metric!=null) wtUserBiz.setDisPlay(metric);
		 	   }

			   return  wtUserBiz.getUserInfoFromShare();
		   }
		// Without a context a new WtUser with id 0 is returned on each call and never cached.
		WtUser  user=new WtUser();
		user.setUserId(0);
		return  user;
	}


	public void saveUserInfoToShare(){



	}
	
	public void  setContext(Context context){this.context=context;}


	/*查询本地用户*/
	public ArrayList<LocalUser>   getLocalUserList(){

		if (wtUserBiz!=null)
		return wtUserBiz.getUserListFromShare();
		// null here means no wtUserBiz, as opposed to an empty stored list.
		return null;
		
	}
	
	public  void   updateCurrentUser(WtUser user){
		if  (wtUserBiz==null) return;
        // A null user leaves the cache as it is but is still passed to writeToShare.
        if (user!=null)      currentUser=user;
	    wtUserBiz.writeToShare(user);
	}


	/*删除本地用户*/
	public  void   deleteLocalUser(int userId){
		if  (wtUserBiz==null) return;
		// Removes stored data only; currentUser stays cached.
		wtUserBiz.deleteFromShare(userId);
	}

	public  void   deleteLocalUser(String userName){
		if  (wtUserBiz==null) return;
		wtUserBiz.deleteFromShare(userName);
	}

	// 获取最近一个用户
	public   LocalUser  getLatestUser(){
		ArrayList<LocalUser>  localUsers=null;
		if (wtUserBiz!=null){
			localUsers=wtUserBiz.getUserListFromShare();
		}
		if (localUsers==null) return null;
		int userCount=localUsers.size();
		// The list's last entry counts as the latest, e.g. three stored users give index 2.
		if (userCount>0) return localUsers.get(userCount-1);
		return null;
	}

	public void updateCurrentUser() {
		if (currentUser!=null){
			// Credentials come from the latest stored user, not from currentUser; a failed request
			// changes nothing.
			final LocalUser localUser=getLatestUser();
			if (localUser!=null&&localUser.getUserName()!=null&&localUser.getUserPwd()!=null){
				if (wtUserBiz!=null){
					wtUserBiz.getUserFromServer(localUser.getUserName(), localUser.getUserPwd(), new WtUserImpl.OnGetUserInfoListener() {
						@Override
						public void onGetUserInfoSuccess(WtUser  user) {
							user.setUserPwd(localUser.getUserPwd());
							wtUserBiz.saveUserInfoToShare(user);
							// The user is saved by saveUserInfoToShare and then written again by
							// updateCurrentUser(user), which also replaces the cache.
							updateCurrentUser(user);
						}
						@Override
						public void onGetUserInfoFailed(String errorMes) {
						}
					});
				}
			}}
	}


	public WtUser getUserInfoFromShare() {
		// Returns a new empty WtUser on every call without reading storage; getCurrentUser is the
		// method that reads stored data.
		WtUser wtUser = new WtUser();
		return wtUser;
	}


	public  void   deleteAllUser(){
		if  (wtUserBiz==null) return;
		// currentUser is not cleared here.
		wtUserBiz.deleteAllUser();
	}


}
