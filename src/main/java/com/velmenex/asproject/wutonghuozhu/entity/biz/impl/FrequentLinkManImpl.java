/*
 * Lists, adds, edits and deletes a member's saved contacts over HTTP POST and reports each outcome
 * through caller-supplied listeners. Every request carries type=Contacts, a member id, a
 * Contacts_Type of 0 or 1 selecting which group of contacts, and an Operating code: getList sends
 * 0, edits send 1, adds send 2 and deletes send 3. The list methods fill in a map and pass it to
 * getList. Adds and edits pass theirs to operateLinkMan. The two delete methods build and send
 * their own request. Only the listing path also notifies the optional internet-error listener, so
 * a screen can show a no-data state on failures or empty pages.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class FrequentLinkManImpl implements IFrequentLinkManModule {
    /**
     * Optional and null until setInternetErrorListener runs, so every use in getList checks it
     * first; operate and delete results never reach it.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
        this.internetErrorListener = listener;
    }

    /**
     * Fixed at construction, so getList and operateLinkMan keep sending the id of whoever was
     * signed in then, while the delete methods read the current user afresh on every call.
     */
    private String userId;
    private String url;

    public FrequentLinkManImpl() {
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        // A missing user or a null-user session falls back to the id "0", so requests are still
        // built with a member id instead of failing here.
        if (currentUser != null && !currentUser.isNullUser()) {
            userId = currentUser.getUserId() + "";
        } else {
            userId = "0";
        }
        // List, add and edit requests all post to this one endpoint; the server tells them apart
        // by the Operating field.
        url = "https://android.chinawutong.com/AddData2.ashx";
    }

    /**
     * Searches type-0 contacts by keyword skey and page p; getLinkManListTo below differs only in
     * sending Contacts_Type 1.
     */
    @Override
    public void getLinkManListFrom(String condition, String pageIndex, final OnGetLinkManListListener onGetLinkManListListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", condition);
        map.put("p", pageIndex);
        map.put("Contacts_Type", "0");
        getList(map, onGetLinkManListListener);
    }

    @Override
    public void getLinkManListTo(String condition, String pageIndex, final OnGetLinkManListListener onGetLinkManListListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", condition);
        map.put("p", pageIndex);
        map.put("Contacts_Type", "1");
        getList(map, onGetLinkManListListener);
    }

    /**
     * Adding sends Operating 2 with no id, so the server creates a new contact; addLinkManTo
     * differs only in Contacts_Type 1.
     */
    @Override
    public void addLinkManFrom(FrequentLinkMan lm, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Contacts_Type", "0");
        map.put("Operating", "2");
        operateLinkMan(map, lm, onOperateLinkManListener);
    }

    @Override
    public void addLinkManTo(FrequentLinkMan lm, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Contacts_Type", "1");
        map.put("Operating", "2");
        operateLinkMan(map, lm, onOperateLinkManListener);
    }

    /**
     * Editing puts lm.getId() into the map before operateLinkMan copies the other fields, so the
     * server can update that existing contact; editLinkManFrom does the same for Contacts_Type 0.
     */
    @Override
    public void editLinkManTo(FrequentLinkMan lm, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Contacts_Type", "1");
        map.put("Operating", "1");
        map.put("id", lm.getId());
        operateLinkMan(map, lm, onOperateLinkManListener);
    }

    @Override
    public void editLinkManFrom(FrequentLinkMan lm, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Contacts_Type", "0");
        map.put("Operating", "1");
        map.put("id", lm.getId());
        operateLinkMan(map, lm, onOperateLinkManListener);
    }

    /**
     * Completes the caller's map with the shared fields and every contact attribute, then posts
     * it; callers must already have put Contacts_Type and Operating, plus id for edits. The
     * response body goes to Success unparsed, so the listener decides what it means, and HTTP and
     * network failures both become Failed with a message.
     */
    private void operateLinkMan(HashMap<String, String> map, FrequentLinkMan lm, final OnOperateLinkManListener onOperateLinkManListener) {
//map里需要Contacts_Type=0:发货 1：收货; Operating=1:编辑 2:新增
        map.put("type", "Contacts");
        map.put("huiyuan_id", userId);
        map.put("area", lm.getArea());
        map.put("name", lm.getName());
        map.put("phone", lm.getPhone());
        map.put("address", lm.getAddress());
        map.put("addressRemark", lm.getAddressRemark());
        map.put("lng", lm.getLng());
        map.put("lat", lm.getLat());
        map.put("default", lm.getIsDefault());
        HttpRequest.instance().sendPost(url, map, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String error) {
                onOperateLinkManListener.Failed(error);
            }

            @Override
            public void onNetError(Exception e) {
                onOperateLinkManListener.Failed(e.toString());
            }

            @Override
            public void onResponse(String result) {
                onOperateLinkManListener.Success(result);
            }
        });
    }

    /**
     * Expects a map already holding skey, p and Contacts_Type, adds the listing fields, posts it
     * and parses the reply as a JSON array of contacts.
     */
    private void getList(HashMap<String, String> map, final OnGetLinkManListListener onGetLinkManListListener) {
        map.put("type", "Contacts");
        map.put("Operating", "0");
        map.put("huiyuan_id", userId);

        HttpRequest.instance().sendPost(url, map, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onNetError(Exception e) {
                onGetLinkManListListener.Failed(e.toString());
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onError(int code, String error) {
                onGetLinkManListListener.Failed(error);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onResponse(String result) {
                ArrayList<FrequentLinkMan> lms = new ArrayList<>();
                // An empty body counts as zero contacts: noData fires and Success still receives
                // an empty list rather than Failed being called.
                if (result.equals("")) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetLinkManListListener.Success(lms);
                } else {
                    try {
                        JSONArray arr = new JSONArray(result);
                        FrequentLinkMan lm;
                        int size = arr.length();
                        for (int i = 0; i < size; i++) {
                            // Each element is built by FrequentLinkMan.parser; a non-object
                            // element throws JSONException, which drops the whole page, including
                            // contacts already parsed.
                            lm = FrequentLinkMan.parser(arr.getJSONObject(i));
                            lms.add(lm);
                        }
                        // A well-formed but empty array such as "[]" also triggers noData before
                        // Success gets the empty list.
                        if (lms.isEmpty()) {
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                        }
                        onGetLinkManListListener.Success(lms);
                    } catch (JSONException e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                        onGetLinkManListListener.Failed(e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Deletes a type-0 contact with Operating 3; deleteLinkManTo is identical apart from
     * Contacts_Type 1.
     */
    @Override
    public void deleteLinkManFrom(String id, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Contacts");
        map.put("Operating", "3");
        // The id is sent with a trailing semicolon, e.g. id "42" goes out as "42;".
        map.put("id", id + ";");
        map.put("Contacts_Type", "0");
        map.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        HttpRequest.instance().sendPost("https://android.chinawutong.com/AddData2.ashx", map, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String error) {
                onOperateLinkManListener.Failed(error);
            }

            @Override
            public void onNetError(Exception e) {
                onOperateLinkManListener.Failed(e.toString());
            }

            @Override
            public void onResponse(String result) {
                onOperateLinkManListener.Success(result);
            }
        });
    }

    @Override
    public void deleteLinkManTo(String id, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Contacts");
        map.put("Operating", "3");
        map.put("id", id + ";");
        map.put("Contacts_Type", "1");
        map.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        HttpRequest.instance().sendPost("https://android.chinawutong.com/AddData2.ashx", map, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String error) {
                onOperateLinkManListener.Failed(error);
            }

            @Override
            public void onNetError(Exception e) {
                onOperateLinkManListener.Failed(e.toString());
            }

            @Override
            public void onResponse(String result) {
                onOperateLinkManListener.Success(result);
            }
        });
    }
}
