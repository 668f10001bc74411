/*
 * Runs the home screen: it inflates the layout, wires the shortcut buttons, shows the current city
 * and fills a picture banner. A Baidu location fix is matched to an Area record and compared with
 * the area kept in MyApplication, with a prompt when they differ; the city picker sends a chosen
 * area back through onActivityResult. Banner data, the default contact and the sign-in reply
 * arrive in callbacks that post their UI work to mHandler. After layout, either a three-step guide
 * runs and then the sign-in and profile prompts, or those prompts run at once.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SamplePicDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PresentView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.NewMessageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.ToolsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebPictureInfo;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FrequentLinkManImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WebImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWebModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag, used only by the diagnostic line in onCreateView.
     */
    private static final String TAG = "HomeFragment";

    /**
     * Root view inflated in onCreateView; initView looks up every child control through it, so it
     * must be set first.
     */
    private View view;

    /**
     * Banner fragment taken from the child fragment manager; setPicturesAutoRun feeds it data and
     * the click listener reads its cycle mode.
     */
    private PicturesAutoRun picturesAutoRun;

    /**
     * Last picture dialog built by the four-argument showDialog; dismissDialog(int) closes
     * whatever instance is stored here.
     */
    private Dialog samplePicDialog;

    /**
     * Banner data source, created in initView with the current user and used by initData, so
     * initView has to run before initData.
     */
    private WebImpl webImpl;

    /**
     * Replaced wholesale by the list from the web callback before the banner is filled from it.
     */
    ArrayList<WebPictureInfo> webInfos = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; every network callback in
     * this class posts its dialog, toast and navigation work through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Also the anchor whose position places the first guide overlay in showNavigationView.
     */
    private TextView tvLocation;                // 摆放定位地址的TextView

    /**
     * Application instance that holds the shared location state (locateArea, bdLocation) and the
     * first-launch flag read by ifSubmit.
     */
    private MyApplication myApplication;

    /**
     * Created by the first guide step and reused by the two later steps, so
     * showNavigationMapForCar and showNavigationOrder rely on showNavigationView having run.
     */
    private NavigationView navigationView;


    /**
     * Order matters here: myApplication must be set before initView reads its stored area,
     * initView must create webImpl before initData uses it, and tvLocation must exist before the
     * asynchronous location result reaches setLocateStr.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        // The cast only works if the app's application class is MyApplication.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        // A restored area is adopted only when it has a province (sheng); otherwise whatever
        // MyApplication already holds is kept.
        Area locateArea = AreaUtils.getLocateArea(myApplication);
        if (locateArea!=null&&locateArea.getSheng()!=null){
            myApplication.setLocateArea(locateArea);
        }
        Log.i(TAG, "onCreateView: "+"".compareTo("1.1.3"));
        initView();
        locate();
        initData();

        // 注册广告条
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        // Re-commits the banner fragment found in the layout into its own container, so the banner
        // is attached to this fragment's child manager.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun).commit();
        return view;
    }

    /**
     * 开启百度定位，定位成功后解析定位结果
     */
    private void locate() {
        // A new locator is built on every view creation, so each time the view is rebuilt a fresh
        // fix is requested.
        final BTLocation btLocation = new BTLocation(myApplication);
        // The locator is stopped in both callbacks, so only the first result of this start is
        // passed to parseLocation.
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                parseLocation(bdLocation);
                btLocation.stop();
            }

            @Override
            public void failed() {
                btLocation.stop();
            }
        });
        btLocation.start();
    }

    /**
     * 定位完成，设置定位显示地址
     */
    private void parseLocation(BDLocation bdLocation) {
        AreaImpl areaImpl = new AreaImpl();
        // Maps the fix's province and city names to a stored Area record, which is what gets
        // compared, stored and shown.
        final Area area = areaImpl.selectAreaByPc(bdLocation.getProvince(), bdLocation.getCity());

        final Area locateArea = myApplication.getLocateArea();  // 已有定位结果
        // Three cases: a stored area with a different id asks the user, a stored area with the
        // same id only refreshes the raw fix and label, and no stored area adopts the new one
        // silently.
        if (locateArea != null) {
            if (locateArea.getId() != area.getId()) {
                // Both buttons store the new raw fix; they differ only in which Area becomes the
                // shared location and label.
                showDialog("提示", "检测到您当前位置变更，是否使用新位置？", 0, "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        myApplication.setBdLocation(bdLocation);
                        myApplication.setLocateArea(area);
                        setLocateStr(area.getShi());
                        dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        myApplication.setBdLocation(bdLocation);
                        myApplication.setLocateArea(locateArea);
                        setLocateStr(locateArea.getShi());
                        dismissDialog();
                    }
                });
            } else {
                myApplication.setBdLocation(bdLocation);
                setLocateStr(locateArea.getShi());
            }
        } else { // 之前无定位结果
            myApplication.setBdLocation(bdLocation);
            myApplication.setLocateArea(area);
            setLocateStr(area.getShi());
        }
    }

    /**
     * 设置定位地址
     */
    private void setLocateStr(String shi) {
        // An empty or null city clears the label instead of leaving the previous text.
        if (TextUtils.isEmpty(shi)) {
            tvLocation.setText("");
        } else {
            // Strips every "市" and "自治州" so the short label fits, e.g. "杭州市" becomes "杭州"; a name
            // containing neither is shown unchanged.
            String _s = shi.replace("市", "").replace("自治州", "");
            tvLocation.setText(_s);
        }
    }

    /**
     * 图片自动轮播
     */
    private void setPicturesAutoRun(ArrayList<WebPictureInfo> list) {
        //填充图片
        final ArrayList<String> pictures = new ArrayList<>();
        // 填充链接
        final ArrayList<String> linkUrls = new ArrayList<>();
        // Pictures and links are built in step so index i of linkUrls belongs to picture i; a null
        // or empty list gives the banner two empty lists.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                pictures.add(list.get(i).getPic());
                linkUrls.add(list.get(i).getPicLink());
            }
        }

        PicturesAutoRun.ImageCycViewListener listener = new PicturesAutoRun.ImageCycViewListener() {

            @Override
            public void onImageClick(PicturesAutoRun.PicturesInfo info, int position, View imageView) {
                // Clicks are handled only while the banner reports cycle mode; otherwise taps do
                // nothing.
                if (picturesAutoRun.isCycle()) {
                    // position是从1开始
                    if (position == 1) {
                        // 跳转保险
                        startActivity(new Intent().setClass(mActivity, InsureMainActivity.class));
                    } else if (position == 2) {
                        // 跳转工具
                        startActivity(new Intent().setClass(mActivity, ToolsActivity.class));
                    } else {
                        // Later slides open the web page: for position 3 the bundle gets
                        // "position" = "2" and the link at linkUrls index 2, the third picture's
                        // link, both as strings.
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("position", position - 1 + "");
                        bundle.putSerializable("linkUrl", linkUrls.get(position - 1) + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            }
        };

        // This runs from a posted callback after the network reply, so the fragment may already be
        // destroyed; in that case the banner is left untouched.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Pictures, the interval value 1500 and the click listener are handed to the banner in one
        // call.
        picturesAutoRun.setData(pictures, 1500, listener);
    }


    @Override
    protected void initView() {
        ImageView imgFindCarSource = (ImageView) getChildView(view, R.id.img_find_car_source);
        ImageView imgFindCompanyLine = (ImageView) getChildView(view, R.id.img_find_company_line);
        ImageView imgFindAllotLine = (ImageView) getChildView(view, R.id.img_find_allot_line);
        ImageView img_more = (ImageView) getChildView(view, R.id.img_more);
        ImageView img_publish_goods = (ImageView) getChildView(view, R.id.img_publish_goods);
        ImageView img_good_source_manager = (ImageView) getChildView(view, R.id.img_good_source_manager);


        // Every shortcut, the location label and the message button share this fragment's onClick,
        // which dispatches on view id.
        img_publish_goods.setOnClickListener(this);
        imgFindCarSource.setOnClickListener(this);
        imgFindCompanyLine.setOnClickListener(this);
        img_good_source_manager.setOnClickListener(this);
        imgFindAllotLine.setOnClickListener(this);
        img_more.setOnClickListener(this);

        // Created with the user current at view creation; a later login change is not picked up
        // until the view is rebuilt.
        webImpl = new WebImpl(getContext(), WTUserManager.INSTANCE.getCurrentUser());  // 图片轮播接口实例化

        // 定位相关控件
        tvLocation = (TextView) getChildView(view, R.id.tv_menu_location);
        // "北京" is shown whenever there is no stored area or the stored area has no city name.
        if (myApplication.locateArea != null) {
            if (!TextUtils.isEmpty(myApplication.locateArea.getShi())) {
                setLocateStr(myApplication.locateArea.getShi());
            } else {
                tvLocation.setText("北京");
            }
        } else {
            tvLocation.setText("北京");
        }
        tvLocation.setOnClickListener(this);

        ImageButton imb_msg = (ImageButton) getChildView(view, R.id.imb_home_fragment_msg);
        imb_msg.setOnClickListener(this);
        // Repeats the listener set a few lines above; the click behaviour is the same either way.
        img_more.setOnClickListener(this);
        // Posting defers the work until the view is attached and laid out, which the first guide
        // step needs because it reads tvLocation's on-screen coordinates.
        img_more.post(new Runnable() {
            @Override
            public void run() {
                // 检查保存引导
                final NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(mActivity);
                // A missing config or one with the home-location guide off skips the guide and
                // shows the sign-in and profile prompts at once; otherwise they wait until the
                // last guide step.
                if (navigationConfig != null) {
                    if (navigationConfig.isHomeLocation()) {
                        // 显示定位引导
                        showNavigationView();
                    } else {
                        //开启签到
                        present();
                        ifSubmit();
                    }
                } else {
                    //开启签到
                    present();
                    ifSubmit();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Success stores the list and fills the banner on the handler's thread; failure only shows
        // a toast, and only while the fragment still has a context.
        webImpl.getWebInfo(new IWebModule.OnGetWebInfoListener() {
            @Override
            public void OnGetWebInfoSuccess(ArrayList<WebPictureInfo> webPictureInfos) {
                webInfos = webPictureInfos;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPicturesAutoRun(webInfos);
                    }
                });
            }

            @Override
            public void OnGetWebInfoFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case starts an activity for its control; the location label uses
        // startActivityForResult so the picked area returns through onActivityResult.
        switch (view.getId()) {
            case R.id.img_find_car_source:
                //找车源
                startActivity(new Intent(mActivity, CarSourceInfoNewActivity.class));
                break;
            case R.id.img_find_company_line:
                //找线路
                intent = new Intent(mActivity, SearchFactoryActivity.class);
                Bundle bundle = new Bundle();
                // SHOW_COMPANY (13) selects the company-line listing in SearchFactoryActivity, 15
                // the dispatch listing.
                bundle.putInt("show_what", SHOW_COMPANY);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_find_allot_line:
                //找调度
                intent = new Intent(mActivity, SearchFactoryActivity.class);
                bundle = new Bundle();
                // Same target as the company-line case but with show_what 15 instead of
                // SHOW_COMPANY.
                bundle.putInt("show_what", 15);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_more:
                startActivity(new Intent(mActivity, MoreActivity.class));
                break;
            case R.id.tv_menu_location:
                // 定位地址
                intent = new Intent();
                intent.setClass(mActivity, SelectAreaActivity.class);
                Bundle bundle1 = new Bundle();
                // fromWhere 12 is passed to the picker as is.
                bundle1.putInt("fromWhere", 12);
                intent.putExtras(bundle1);
                // Request code 0 must match the check in onActivityResult, or the chosen area is
                // ignored.
                startActivityForResult(intent, 0);
                break;
            case R.id.imb_home_fragment_msg:
                //消息中心
                startActivity(new Intent(mActivity, NewMessageActivity.class));
                break;
            case R.id.img_publish_goods:
                // 发送获取默认联系人的请求
                showProgressDialog();
                FrequentLinkManImpl frequentLinkManImpl = new FrequentLinkManImpl();
                // Asks for the link-man list with an empty first argument and "1"; only the first
                // entry of the reply is examined.
                frequentLinkManImpl.getLinkManListFrom("", "1", new IFrequentLinkManModule.OnGetLinkManListListener() {

                    @Override
                    public void Success(final ArrayList<FrequentLinkMan> frequentLinkManArrayList) {
                        if (!frequentLinkManArrayList.isEmpty()) {
                            // The first contact is passed on only when its isDefault is "1";
                            // otherwise the publish screen opens with an empty bundle.
                            if (frequentLinkManArrayList.get(0).getIsDefault().equals("1")) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // 用gson表达联系人的String数据
                                        String json = new Gson().toJson(frequentLinkManArrayList.get(0));
                                        bundle.putString("defaultlinkman", json);
                                        intent.putExtras(bundle);
                                        intent.setClass(mActivity, PublishGoodActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.putExtras(bundle);
                                        intent.setClass(mActivity, PublishGoodActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.putExtras(bundle);
                                    intent.setClass(mActivity, PublishGoodActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void Failed(String s) {
                        // A failed lookup still opens the publish screen, just with no extras at
                        // all.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Intent intent = new Intent();
                                intent.setClass(mActivity, PublishGoodActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });

                break;

            case R.id.img_good_source_manager:
                startActivity(new Intent(mActivity, GoodSourceManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city-picker request (code 0) with RESULT_OK is handled; a cancelled pick leaves
        // the current area and label as they were.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the area as JSON under "selectedArea", which is parsed back
                // into an Area, stored as the shared location and shown.
                String areaJson = data.getStringExtra("selectedArea");
                Gson gson = new Gson();
                Area area = gson.fromJson(areaJson, Area.class);

                myApplication.setLocateArea(area);
                setLocateStr(area.getShi());
            }
        }
    }

    /**
     * 签到功能
     */
    private void present() {
        // The sign-in dialog opens only when the user's isSignIn flag is "1"; any other value
        // skips it entirely.
        if (WTUserManager.INSTANCE.getCurrentUser().getIsSignIn().equals("1")) {
            PresentView presentView = new PresentView(mActivity, R.style.loadingDialog);
            String signIn_px = WTUserManager.INSTANCE.getCurrentUser().getSignIn_px();
            // signIn_px is parsed as a decimal integer and shown only when present; an empty value
            // leaves the dialog's default.
            if (!TextUtils.isEmpty(signIn_px)) {
                presentView.setPx(Integer.parseInt(signIn_px));
            }
            presentView.setOnDoPresentListener(new PresentView.OnDoPresentListener() {
                @Override
                public void onDoPresent() {
                    new WtUserImpl(mActivity).doPresent(new IWtUserModule.OnNetPresentListener() {
                        @Override
                        public void Success(int present_px, int px) {
                            // Setting the flag to "0" on the cached user keeps present() from
                            // offering sign-in again while this user object is in use.
                            WTUserManager.INSTANCE.getCurrentUser().setIsSignIn("0"); // 签到置为不可签到
                            // The reply's present_px and px overwrite the cached user's values, so
                            // other screens reading the user see the new totals.
                            WTUserManager.INSTANCE.getCurrentUser().setPresent_px(present_px);   // 签到获取像素
                            WTUserManager.INSTANCE.getCurrentUser().setPx(px);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showShortString("恭喜您成功领取签到奖励");
                                }
                            });
                        }

                        @Override
                        public void Failed(String msg) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showShortString("非常遗憾您签到失败了");
                                }
                            });
                        }
                    });

                }
            });
            presentView.show();
        }
    }

    /**
     * 用户资料状态显示
     */
    private void ifSubmit() {
        // The profile prompt appears at most once per first launch: both buttons below clear the
        // flag before returning.
        if (!myApplication.isFirstLaunch()) {
            return;
        }
        // The user's state string is read as an integer; states 0, 1 and 2 all show the same
        // picture dialog, and any other value shows nothing.
        switch (Integer.valueOf(WTUserManager.INSTANCE.getCurrentUser().getState())) {
            case 0:
                // The positive button also opens CompleteInfoActivity after closing the dialog;
                // the negative one only closes it.
                showDialog(1, "以后再说", "立即完善", new SamplePicDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                        startActivity(new Intent().setClass(getActivity(), CompleteInfoActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                    }
                });
                break;
            case 1:
                showDialog(1, "以后再说", "立即完善", new SamplePicDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                        startActivity(new Intent().setClass(getActivity(), CompleteInfoActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                    }
                });
                break;
            case 2:
                showDialog(1, "以后再说", "立即完善", new SamplePicDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                        startActivity(new Intent().setClass(getActivity(), CompleteInfoActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog(0);
                        myApplication.setFirstLaunch(false);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Delegates unchanged to the base class; parseLocation uses this text dialog for the
     * location-change prompt.
     */
    @Override
    public void showDialog(String dialogTitle, String DialogContent, int dialog_style, String negativeText, String positiveText, SampleDialog.OnClickListener listener) {
        super.showDialog(dialogTitle, DialogContent, dialog_style, negativeText, positiveText, listener);
    }

    /**
     * 显示带图片的对话框
     */
    public void showDialog(int dialog_style, String negativeText, String positiveText, SamplePicDialog.OnClickListener onPicClickListener) {
        // A new dialog is built on every call and replaces the stored reference, so
        // dismissDialog(int) only reaches the latest one.
        samplePicDialog = new SamplePicDialog(mActivity, dialog_style);
        SamplePicDialog _d = (SamplePicDialog) samplePicDialog;
        _d.setOnClickListener(onPicClickListener);
        // If showing throws a RuntimeException, it is logged and the button text is still set on
        // the unshown dialog.
        try {
            samplePicDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        _d.setButtonText(negativeText, positiveText);

    }

    /**
     * Delegates unchanged to the base class; closes the dialog opened by the text showDialog.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    /**
     * The argument is not read; it only separates this overload, which closes samplePicDialog,
     * from the inherited no-argument version.
     */
    public void dismissDialog(int dialog_style) {
        if (samplePicDialog != null) {
            try {
                samplePicDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * 显示首页定位引导
     */
    private void showNavigationView() {
        // The overlay's x comes from the label's left edge within its parent, while its y comes
        // from the label's position in the window.
        int locateLeft = tvLocation.getLeft();  // 获取控件在父亲坐标系中的X坐标
        int[] locate = new int[2];
        tvLocation.getLocationInWindow(locate); // 获取控件在窗口上的坐标
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        float[] outRect = new float[4];
        // Integer division happens before the float store, so a width of 1081 gives 540.0, not
        // 540.5.
        outRect[0] = defaultDisplay.getWidth() / 2;
        outRect[1] = defaultDisplay.getHeight() / 2;
        outRect[2] = locateLeft;
        outRect[3] = locate[1];

        navigationView = new NavigationView(getActivity());
        navigationView.show(getActivity(), R.style.Navigation, R.drawable.tip_home_locate, "下一步", outRect);
        // Tapping "下一步" chains to the map guide, which chains to the order guide, so the three
        // steps always run in this order.
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                showNavigationMapForCar();
            }
        });

    }

    /**
     * 显示地图找车引导
     */
    private void showNavigationMapForCar() {
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        float[] outRect = new float[4];
        // The map and order steps pass the full display width and height in all four slots.
        outRect[0] = defaultDisplay.getWidth();
        outRect[1] = defaultDisplay.getHeight();
        outRect[2] = defaultDisplay.getWidth();
        outRect[3] = defaultDisplay.getHeight();
        navigationView.show(mActivity, R.style.Navigation, R.drawable.tip_map_for_car, "下一步", outRect);
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                showNavigationOrder();
            }
        });

    }

    /**
     * 显示抢单引导
     */
    private void showNavigationOrder() {
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        float[] outRect = new float[4];
        outRect[0] = defaultDisplay.getWidth();
        outRect[1] = defaultDisplay.getHeight();
        outRect[2] = defaultDisplay.getWidth();
        outRect[3] = defaultDisplay.getHeight();
        // The last step's button reads "知道了", and its click ends the guide.
        navigationView.show(mActivity, R.style.Navigation, R.drawable.tip_home_order, "知道了", outRect);
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                // The overlay is removed first, then the prompts that were held back during the
                // guide run, and finally the flags are saved.
                navigationView.removeSelf();
                present();
                ifSubmit();
                saveNavigation();
            }
        });
    }


    /**
     * 保存已完成引导配置
     */
    private void saveNavigation() {
        // Rereads the stored config, turns off all three guide flags and writes it back, so the
        // next launch takes the no-guide path in initView.
        final NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(mActivity);
        navigationConfig.setHomeLocation(false);
        navigationConfig.setFindCarByMap(false);
        navigationConfig.setCatchOrder(false);
        NavigationConfig.updateNavigationConfig(mActivity, navigationConfig);
    }

    /**
     * Value sent as show_what by the company-line button.
     */
    public static final int SHOW_COMPANY = 13;
}
