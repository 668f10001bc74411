/*
 * Finds pickup points near a coordinate within a radius through one GET. Each point is parsed with
 * Picking.parsePicking and gets sheng, shi and xian from the area lookup before the whole list
 * goes to the listener.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IPickingModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickingImpl implements IPickingModule{

	/**
	 * Built in the constructor; the response callback uses it to resolve each picking's area id.
	 */
	private IAreaModule areaModule ;

	public PickingImpl() {
		areaModule = new AreaImpl();
	}

	@Override
	public void getNearByPicking(String lat, String lng, String radius, final OnGetPickingListListener onGetPickingListListener) {
		HashMap<String, String> query = new HashMap<>();
		query.put("lat",lat);
		query.put("lng",lng);
		query.put("Range",radius);
		query.put("type","3");
		query.put("condition","2");
		HttpRequest.instance().sendGet("https://api.cargo-app.example/PostData.ashx",query, PickingImpl.class,
				new StringCallBack() {
					@Override
					public void onError(int flag, String msg) {
						onGetPickingListListener.Failed(msg);
					}

					@Override
					public void onResponse(String result) {
						ArrayList<Picking> datas = new ArrayList<>();
						try {
							JSONArray jsonArray = new JSONArray(result);
							for( int i = 0,size = jsonArray.length();i<size;i++ ){
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								Picking picking = Picking.parsePicking(jsonObject);
								// A picking whose area id is not found keeps its parsed values and
								// is still added.
								Area area = areaModule.getAreaById(picking.getArea());
								if(area!=null){
									picking.setSheng(area.getSheng());
									picking.setShi(area.getShi());
									picking.setXian(area.getXian());
								}
								datas.add(picking);
							}
							// Success is called only after every element is parsed; a
							// JSONException on any element drops the list and reports the
							// exception's toString.
							onGetPickingListListener.Success(datas);
						} catch (JSONException e) {
							onGetPickingListListener.Failed(e.toString());
							e.printStackTrace();
						}

					}

					@Override
					public void onNetError(Exception e) {
						// Network errors pass the exception's toString as the message.
						onGetPickingListListener.Failed(e.toString());
					}
				});
	}
}
