/*
 * Shows two contact panels, a "from" side and a "to" side. Each panel shows a hint until a contact
 * with an area is set; after that it shows a detail block with address, name and phone. Tapping a
 * panel opens the contact edit screen, and tapping the frequent label opens the contact list
 * screen. Both screens return a JSON contact to onActivityResult, which parses it, resolves its
 * area, fills the views and then notifies the registered listener. setClickAble must be called
 * before the view is created. setLinkManFrom and setLinkManTo need the view to exist, because they
 * write to its text views.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LongDistancePresenter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

public class FrequentManSelectView extends Fragment {
    private LinearLayout llDetailFrom;
    private LinearLayout llDetailTo;
    private TextView tvHintFrom;
    private TextView tvHintTo;
    private TextView tvAddressFrom;
    private TextView tvAddressTo;
    private TextView tvNameFrom;
    private TextView tvNameTo;
    private TextView tvPhoneFrom;
    private TextView tvPhoneTo;

    private IAreaModule areaModule;
    private Area areaFrom;
    private Area areaTo;
    //from联系人
    private FrequentLinkMan linkManFrom = null;
    //to联系人
    private FrequentLinkMan linkManTo = null;

    /**
     * Read only in onCreateView, so changing it after the view exists does not add or remove click
     * listeners.
     */
    private boolean clickAble = true;

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_good_area_info, container, false);
        FrameLayout flFrom = (FrameLayout) view.findViewById(R.id.fl_publish_good_area_info_from);
        FrameLayout flTo = (FrameLayout) view.findViewById(R.id.fl_publish_good_area_info_to);
        llDetailFrom = (LinearLayout) view.findViewById(R.id.ll_publish_good_from_area_detail);
        llDetailTo = (LinearLayout) view.findViewById(R.id.ll_publish_good_to_area_detail);

        TextView tvFrequentFrom = (TextView) view.findViewById(R.id.tv_publish_good_frequent_from);
        TextView tvFrequentTo = (TextView) view.findViewById(R.id.tv_publish_good_frequent_to);
        tvHintFrom = (TextView) view.findViewById(R.id.tv_publish_good_hint_from_area);
        tvHintTo = (TextView) view.findViewById(R.id.tv_publish_good_hint_to_area);
        tvAddressFrom = (TextView) view.findViewById(R.id.tv_publish_good_from_area);
        tvAddressTo = (TextView) view.findViewById(R.id.tv_publish_good_to_area);
        tvNameFrom = (TextView) view.findViewById(R.id.tv_publish_good_from_person_name);
        tvNameTo = (TextView) view.findViewById(R.id.tv_publish_good_to_person_name);
        tvPhoneFrom = (TextView) view.findViewById(R.id.tv_publish_good_from_phone);
        tvPhoneTo = (TextView) view.findViewById(R.id.tv_publish_good_to_phone);
        // Both detail blocks start hidden and only become visible once a contact with a non-null
        // area is applied; until then the hint text shows.
        llDetailFrom.setVisibility(View.GONE);
        llDetailTo.setVisibility(View.GONE);
        if (clickAble) {
            flFrom.setOnClickListener(new EditFromLinkManListener());
            flTo.setOnClickListener(new EditToLinkManListener());
            tvFrequentFrom.setOnClickListener(new FrequentFromListener());
            tvFrequentTo.setOnClickListener(new FrequentToListener());
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves both contacts unchanged and notifies nothing.
        if (resultCode != Activity.RESULT_OK) return;
        // The returned contact is parsed and stored before notifying, so the listener receives the
        // updated linkManFrom or linkManTo rather than the previous one.
        saveLinkMan(data);
        if (onAreaChangedListener != null) {
            // Request codes 0 (edit from) and 2 (frequent from) belong to the from side; any other
            // code, such as 1 or 3, is reported through toChanged.
            if (requestCode == 0 || requestCode == 2) {
                onAreaChangedListener.fromChanged(linkManFrom);
            } else {
                onAreaChangedListener.toChanged(linkManTo);
            }
            // areaChanged fires after either side changes, but only once both contacts are known.
            // For example, picking a from contact alone does not fire it; picking a to contact
            // afterwards does.
            if (linkManFrom != null && linkManTo != null) {
                onAreaChangedListener.areaChanged();
            }
        }
    }

    /**
     * Stays null until a to contact with a non-null area id has been applied.
     */
    public Area getAreaTo() {
        return areaTo;
    }

    public Area getAreaFrom() {
        return areaFrom;
    }

    private class FrequentToListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
            bundle.putInt("show_what", LongDistancePresenter.TARGET_IS_TO);
            intent.putExtras(bundle);
            // Request code 3 marks the frequent to list, so its result is reported through
            // toChanged.
            startActivityForResult(intent, 3);
        }
    }

    private class FrequentFromListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
            bundle.putInt("show_what", LongDistancePresenter.TARGET_IS_FROM);
            intent.putExtras(bundle);
            // Request code 2 marks the frequent from list, so its result is reported through
            // fromChanged.
            startActivityForResult(intent, 2);
        }
    }

    private class EditToLinkManListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManOperateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", LongDistancePresenter.TARGET_IS_TO);
            // The current contact is passed as JSON under "linkman_to" so the edit screen can
            // prefill it; the key is left out when no contact has been set yet.
            if (null != linkManTo) {
                bundle.putString("linkman_to", new Gson().toJson(linkManTo));
            }
            bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
            intent.putExtras(bundle);
            // Request code 1 marks editing the to contact.
            startActivityForResult(intent, 1);
        }
    }

    private class EditFromLinkManListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManOperateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", LongDistancePresenter.TARGET_IS_FROM);
            if (linkManFrom != null) {
                bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
            }
            bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
            intent.putExtras(bundle);
            // Request code 0 marks editing the from contact.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * The area is parsed with Integer.valueOf, so it must be a numeric id string or a
     * NumberFormatException is thrown. Name and phone are only overwritten when they are non-null,
     * so a null keeps the earlier text. Unlike a returned activity result, calling this does not
     * notify the listener.
     */
    public void setLinkManFrom(FrequentLinkMan linkManFrom) {
        this.linkManFrom = linkManFrom;
        if (linkManFrom.getArea() != null) {
            areaModule = new AreaImpl();
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            tvHintFrom.setVisibility(View.GONE);
            llDetailFrom.setVisibility(View.VISIBLE);
            tvAddressFrom.setText(getAddress(linkManFrom));
        }
        if (linkManFrom.getName() != null) {
            tvNameFrom.setText(linkManFrom.getName());
        }
        if (linkManFrom.getPhone() != null) {
            tvPhoneFrom.setText(linkManFrom.getPhone());
        }
    }

    public void setLinkManTo(FrequentLinkMan linkManTo) {
        this.linkManTo = linkManTo;
        if (linkManTo.getArea() != null) {
            areaModule = new AreaImpl();
            areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));
            tvHintTo.setVisibility(View.GONE);
            llDetailTo.setVisibility(View.VISIBLE);
            tvAddressTo.setText(getAddress(linkManTo));
        }
        if (linkManTo.getName() != null) {
            tvNameTo.setText(linkManTo.getName());
        }
        if (linkManTo.getPhone() != null) {
            tvPhoneTo.setText(linkManTo.getPhone());
        }
    }

    /**
     * The two keys are checked independently, so one result can update either side or both. Intent
     * without extras changes nothing. The display rules are the same as in setLinkManFrom and
     * setLinkManTo.
     */
    private void saveLinkMan(Intent data) {
        areaModule = new AreaImpl();
        if (data.getExtras() != null) {
            if (data.getStringExtra("linkman_from") != null) {
                linkManFrom = new Gson().fromJson(data.getStringExtra("linkman_from"), FrequentLinkMan.class);
                if (linkManFrom.getArea() != null) {
                    areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
                    tvHintFrom.setVisibility(View.GONE);
                    llDetailFrom.setVisibility(View.VISIBLE);
                    tvAddressFrom.setText(getAddress(linkManFrom));
                }
                if (linkManFrom.getName() != null) {
                    tvNameFrom.setText(linkManFrom.getName());
                }
                if (linkManFrom.getPhone() != null) {
                    tvPhoneFrom.setText(linkManFrom.getPhone());
                }
            }
            if (data.getStringExtra("linkman_to") != null) {
                linkManTo = new Gson().fromJson(data.getStringExtra("linkman_to"), FrequentLinkMan.class);
                if (linkManTo.getArea() != null) {
                    areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));
                    tvHintTo.setVisibility(View.GONE);
                    llDetailTo.setVisibility(View.VISIBLE);
                    tvAddressTo.setText(getAddress(linkManTo));
                }
                if (linkManTo.getName() != null) {
                    tvNameTo.setText(linkManTo.getName());
                }
                if (linkManTo.getPhone() != null) {
                    tvPhoneTo.setText(linkManTo.getPhone());
                }
            }
        }
    }

    /**
     * Builds the formatted area text, then appends the street address if it is non-empty;
     * otherwise it appends the address remark if that is non-empty. For example, area text A with
     * address "" and remark R gives "AR", while address S gives "AS" and ignores R. A null contact
     * or an empty area gives "".
     */
    private String getAddress(FrequentLinkMan linkMan) {
        if (linkMan == null) {
            return "";
        }
        if (TextUtils.isEmpty(linkMan.getArea())) {
            return "";
        }
        String address = areaAddress(linkMan);
        if (linkMan.getAddress() != null) {
            if (TextUtils.isEmpty(linkMan.getAddress())) {
                if (linkMan.getAddressRemark() != null) {
                    if (TextUtils.isEmpty(linkMan.getAddressRemark())) {
                        return address;
                    } else {
                        return address + linkMan.getAddressRemark();
                    }
                } else {
                    return address;
                }
            } else {
                return address + linkMan.getAddress();
            }
        }
        return address;
    }

    /**
     * Creates a new AreaImpl on every call to look up the area. Callers must already have checked
     * that the area id is non-empty.
     */
    private String areaAddress(FrequentLinkMan linkMan) {
        int aId = Integer.valueOf(linkMan.getArea());
        return AreaUtils.formatAreaInfo(new AreaImpl().getAreaById(aId));
    }

    /**
     * 设置选择area的监听接口
     *
     * @param onAreaChangedListener
     */
    public void setOnAreaChangedListener(OnAreaChangedListener onAreaChangedListener) {
        this.onAreaChangedListener = onAreaChangedListener;
    }

    /**
     * Null until setOnAreaChangedListener is called; onActivityResult skips every notification
     * while it is null.
     */
    private OnAreaChangedListener onAreaChangedListener;

    /**
     * fromChanged and toChanged receive the contact for the side matching the request code.
     * areaChanged follows either one once both sides hold a contact.
     */
    public interface OnAreaChangedListener {
        void fromChanged(FrequentLinkMan changedAreaFrom);

        void toChanged(FrequentLinkMan changedAreaTo);

        void areaChanged();
    }
}
