/*
 * Turns an inflated view plus its layout resource id into the matching binding object, and
 * translates between layout tag strings, layout ids and bindable property names. A layout id is
 * first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, which picks a switch
 * case. That case checks the root view's tag against the expected "layout/<name>_0" string before
 * constructing the binding. The two nested lookup classes hold static tables built on first use,
 * and collectDependencies returns the base adapters mapper as the single dependency.
 */
package com.velmenex.asproject.wutonghuozhu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.databinding.ActivityCompanySearchBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityDeliveryBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityInterDetailBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityInterListBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityNewLoginLayoutBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivitySelectAreaNewBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeDeliveryBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeFindLogisBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeInfomationBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeInterLogisBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeLogisParkBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeMoveHouseBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentInterSeaListBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentSelectAreaBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ItemDeliveryBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ItemInterLogisBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.ItemLogisNewBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.PopupwindowInterSeaBindingImpl;
import com.velmenex.asproject.wutonghuozhu.databinding.PopupwindowToastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each known layout has entries that must stay in step: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as an unknown layout. A constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYCOMPANYSEARCH = 1;

  private static final int LAYOUT_ACTIVITYDELIVERY = 2;

  private static final int LAYOUT_ACTIVITYINTERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYINTERLIST = 4;

  private static final int LAYOUT_ACTIVITYNEWLOGINLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYSELECTAREANEW = 6;

  private static final int LAYOUT_FRAGMENTHOMEDELIVERY = 7;

  private static final int LAYOUT_FRAGMENTHOMEFINDLOGIS = 8;

  private static final int LAYOUT_FRAGMENTHOMEINFOMATION = 9;

  private static final int LAYOUT_FRAGMENTHOMEINTERLOGIS = 10;

  private static final int LAYOUT_FRAGMENTHOMELOGISPARK = 11;

  private static final int LAYOUT_FRAGMENTHOMEMOVEHOUSE = 12;

  private static final int LAYOUT_FRAGMENTINTERSEALIST = 13;

  private static final int LAYOUT_FRAGMENTSELECTAREA = 14;

  private static final int LAYOUT_ITEMDELIVERY = 15;

  private static final int LAYOUT_ITEMINTERLOGIS = 16;

  private static final int LAYOUT_ITEMLOGISNEW = 17;

  private static final int LAYOUT_POPUPWINDOWINTERSEA = 18;

  private static final int LAYOUT_POPUPWINDOWTOAST = 19;

  /**
   * Maps R.layout ids to the local numbers 1 to 19 above. The initial capacity of 19 matches the
   * number of puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_search, LAYOUT_ACTIVITYCOMPANYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery, LAYOUT_ACTIVITYDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inter_detail, LAYOUT_ACTIVITYINTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inter_list, LAYOUT_ACTIVITYINTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_login_layout, LAYOUT_ACTIVITYNEWLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_area_new, LAYOUT_ACTIVITYSELECTAREANEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_delivery, LAYOUT_FRAGMENTHOMEDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_find_logis, LAYOUT_FRAGMENTHOMEFINDLOGIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_infomation, LAYOUT_FRAGMENTHOMEINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_inter_logis, LAYOUT_FRAGMENTHOMEINTERLOGIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_logis_park, LAYOUT_FRAGMENTHOMELOGISPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_move_house, LAYOUT_FRAGMENTHOMEMOVEHOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inter_sea_list, LAYOUT_FRAGMENTINTERSEALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_area, LAYOUT_FRAGMENTSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery, LAYOUT_ITEMDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inter_logis, LAYOUT_ITEMINTERLOGIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logis_new, LAYOUT_ITEMLOGISNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_inter_sea, LAYOUT_POPUPWINDOWINTERSEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_toast, LAYOUT_POPUPWINDOWTOAST);
  }

  /**
   * Returns null without reading the view when layoutId is not in the table. For a known layout it
   * needs a non-null tag, and it throws if the tag does not equal the exact expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the default of SparseIntArray.get, and skip the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the given view itself. A null tag on a known layout throws a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPANYSEARCH: {
          // For example, R.layout.activity_company_search gives local 1, and only a tag equal to
          // "layout/activity_company_search_0" builds the binding. Any other value, including a
          // tag that is not a String, fails equals and reaches the throw below.
          if ("layout/activity_company_search_0".equals(tag)) {
            return new ActivityCompanySearchBindingImpl(component, view);
          }
          // The message appends the tag through string concatenation, so the received value is
          // shown even when it is not a String.
          throw new IllegalArgumentException("The tag for activity_company_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERY: {
          if ("layout/activity_delivery_0".equals(tag)) {
            return new ActivityDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERDETAIL: {
          if ("layout/activity_inter_detail_0".equals(tag)) {
            return new ActivityInterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inter_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERLIST: {
          if ("layout/activity_inter_list_0".equals(tag)) {
            return new ActivityInterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLOGINLAYOUT: {
          if ("layout/activity_new_login_layout_0".equals(tag)) {
            return new ActivityNewLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTAREANEW: {
          if ("layout/activity_select_area_new_0".equals(tag)) {
            return new ActivitySelectAreaNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_area_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDELIVERY: {
          if ("layout/fragment_home_delivery_0".equals(tag)) {
            return new FragmentHomeDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFINDLOGIS: {
          if ("layout/fragment_home_find_logis_0".equals(tag)) {
            return new FragmentHomeFindLogisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_find_logis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEINFOMATION: {
          if ("layout/fragment_home_infomation_0".equals(tag)) {
            return new FragmentHomeInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEINTERLOGIS: {
          if ("layout/fragment_home_inter_logis_0".equals(tag)) {
            return new FragmentHomeInterLogisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_inter_logis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELOGISPARK: {
          if ("layout/fragment_home_logis_park_0".equals(tag)) {
            return new FragmentHomeLogisParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_logis_park is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMOVEHOUSE: {
          if ("layout/fragment_home_move_house_0".equals(tag)) {
            return new FragmentHomeMoveHouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_move_house is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERSEALIST: {
          if ("layout/fragment_inter_sea_list_0".equals(tag)) {
            return new FragmentInterSeaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inter_sea_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAREA: {
          if ("layout/fragment_select_area_0".equals(tag)) {
            return new FragmentSelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERY: {
          if ("layout/item_delivery_0".equals(tag)) {
            return new ItemDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERLOGIS: {
          if ("layout/item_inter_logis_0".equals(tag)) {
            return new ItemInterLogisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inter_logis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGISNEW: {
          if ("layout/item_logis_new_0".equals(tag)) {
            return new ItemLogisNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logis_new is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWINTERSEA: {
          if ("layout/popupwindow_inter_sea_0".equals(tag)) {
            return new PopupwindowInterSeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_inter_sea is invalid. Received: " + tag);
        }
        // Last case, local 19. Cases share no code, so a new layout needs its own case here with
        // its own tag string.
        case  LAYOUT_POPUPWINDOWTOAST: {
          if ("layout/popupwindow_toast_0".equals(tag)) {
            return new PopupwindowToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_toast is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId maps to 0, because every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Overload for bindings that span several root views. It reads the tag from views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, so an unknown layoutId again returns null without
    // reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a non-null tag still falls through to the
      // null below. Only a null tag changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: "layout/item_delivery_0" gives
   * R.layout.item_delivery. A null tag or an unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, which avoids a NullPointerException for
    // unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR id, so 42 gives "onClick" and 8 gives "onclick". An id
   * outside 0 to 106 gives null, because SparseArray.get returns null for a missing key, and that
   * null is passed back unchecked.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call allocates a new single-element list holding a new base adapters mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverses BR entry for entry, with the id as key and the field name as value, so 0 maps to
   * "_all" and 106 to "pricebottom". The capacity of 108 covers the 107 entries with one to spare.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(108);

    static {
      // The order of puts does not matter, because SparseArray keeps its keys sorted. Only the
      // id-to-name pairs must match BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "moneyShow");
      sKeys.put(2, "yundi");
      sKeys.put(3, "yunzai");
      sKeys.put(4, "hangban");
      sKeys.put(5, "showType");
      sKeys.put(6, "hangchengshow");
      sKeys.put(7, "shuoming");
      sKeys.put(8, "onclick");
      sKeys.put(9, "xiangxingshow");
      sKeys.put(10, "clickToArea");
      sKeys.put(11, "zhongzhuan");
      sKeys.put(12, "chepi");
      sKeys.put(13, "comName");
      sKeys.put(14, "yunshufangshiShow");
      sKeys.put(15, "topButton");
      sKeys.put(16, "lineName");
      sKeys.put(17, "countTimeShow");
      sKeys.put(18, "logis");
      sKeys.put(19, "hangkonggongsishow");
      sKeys.put(20, "isLogin");
      sKeys.put(21, "ligang");
      sKeys.put(22, "top");
      sKeys.put(23, "isRealState");
      sKeys.put(24, "hangcheng");
      sKeys.put(25, "shuomingshow");
      sKeys.put(26, "firstStr");
      sKeys.put(27, "secondStr");
      sKeys.put(28, "vipYear");
      sKeys.put(29, "tujingdi");
      sKeys.put(30, "mViewModel");
      sKeys.put(31, "address");
      sKeys.put(32, "goodsShow");
      sKeys.put(33, "weekDaysShow");
      sKeys.put(34, "isVip");
      sKeys.put(35, "tidan");
      sKeys.put(36, "areaInfo");
      sKeys.put(37, "hangbanshow");
      sKeys.put(38, "ligangshow");
      sKeys.put(39, "readNum");
      sKeys.put(40, "xiangxing");
      sKeys.put(41, "priceCount");
      sKeys.put(42, "onClick");
      sKeys.put(43, "cheliang");
      sKeys.put(44, "toArea");
      sKeys.put(45, "yundishow");
      sKeys.put(46, "jiezai");
      sKeys.put(47, "goods");
      sKeys.put(48, "phoneNum");
      sKeys.put(49, "yunshufangshi");
      sKeys.put(50, "toAreaText");
      sKeys.put(51, "fromArea");
      sKeys.put(52, "zhongzhuangang");
      sKeys.put(53, "price5");
      sKeys.put(54, "price6");
      sKeys.put(55, "price3");
      sKeys.put(56, "price4");
      sKeys.put(57, "price1");
      sKeys.put(58, "price2");
      sKeys.put(59, "ground_type");
      sKeys.put(60, "bottom");
      sKeys.put(61, "cheliangShow");
      sKeys.put(62, "goodsType");
      sKeys.put(63, "yunshu");
      sKeys.put(64, "mobileNum");
      sKeys.put(65, "transType");
      sKeys.put(66, "chosed");
      sKeys.put(67, "weekDays");
      sKeys.put(68, "chuanboshow");
      sKeys.put(69, "comType");
      sKeys.put(70, "qinghuoliang");
      sKeys.put(71, "from_area");
      sKeys.put(72, "fukuanshow");
      sKeys.put(73, "listType");
      sKeys.put(74, "showBottomLL");
      sKeys.put(75, "isLoadAll");
      sKeys.put(76, "jiezaishow");
      sKeys.put(77, "fukuan");
      sKeys.put(78, "sea_type");
      sKeys.put(79, "dataBean");
      sKeys.put(80, "chepiShow");
      sKeys.put(81, "lineTxtStyle");
      sKeys.put(82, "zhonghuoliang");
      sKeys.put(83, "zhongzhuanshow");
      sKeys.put(84, "priceInfo1");
      sKeys.put(85, "chengyunren");
      sKeys.put(86, "hangkonggongsi");
      sKeys.put(87, "priceInfo2");
      sKeys.put(88, "userName");
      sKeys.put(89, "priceInfo3");
      sKeys.put(90, "countTime");
      sKeys.put(91, "priceInfo4");
      sKeys.put(92, "priceInfo5");
      sKeys.put(93, "yunjia");
      sKeys.put(94, "tujingdiShow");
      sKeys.put(95, "priceInfo6");
      sKeys.put(96, "zhongzhuangangShow");
      sKeys.put(97, "tidanshow");
      sKeys.put(98, "yunshuShow");
      sKeys.put(99, "clickFromArea");
      sKeys.put(100, "to_area");
      sKeys.put(101, "money");
      sKeys.put(102, "chuanbo");
      sKeys.put(103, "yunzaishow");
      sKeys.put(104, "isLocation");
      sKeys.put(105, "chengyunrenshow");
      sKeys.put(106, "pricebottom");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder compares against: each is the layout name
   * with "layout/" in front and "_0" after. A tag spelled differently here than in the switch
   * would make getLayoutId and getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_company_search_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_company_search);
      sKeys.put("layout/activity_delivery_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_delivery);
      sKeys.put("layout/activity_inter_detail_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_inter_detail);
      sKeys.put("layout/activity_inter_list_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_inter_list);
      sKeys.put("layout/activity_new_login_layout_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_new_login_layout);
      sKeys.put("layout/activity_select_area_new_0", com.velmenex.asproject.wutonghuozhu.R.layout.activity_select_area_new);
      sKeys.put("layout/fragment_home_delivery_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_delivery);
      sKeys.put("layout/fragment_home_find_logis_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_find_logis);
      sKeys.put("layout/fragment_home_infomation_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_infomation);
      sKeys.put("layout/fragment_home_inter_logis_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_inter_logis);
      sKeys.put("layout/fragment_home_logis_park_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_logis_park);
      sKeys.put("layout/fragment_home_move_house_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_home_move_house);
      sKeys.put("layout/fragment_inter_sea_list_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_inter_sea_list);
      sKeys.put("layout/fragment_select_area_0", com.velmenex.asproject.wutonghuozhu.R.layout.fragment_select_area);
      sKeys.put("layout/item_delivery_0", com.velmenex.asproject.wutonghuozhu.R.layout.item_delivery);
      sKeys.put("layout/item_inter_logis_0", com.velmenex.asproject.wutonghuozhu.R.layout.item_inter_logis);
      sKeys.put("layout/item_logis_new_0", com.velmenex.asproject.wutonghuozhu.R.layout.item_logis_new);
      sKeys.put("layout/popupwindow_inter_sea_0", com.velmenex.asproject.wutonghuozhu.R.layout.popupwindow_inter_sea);
      // Nineteen entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, matching the initial
      // HashMap capacity.
      sKeys.put("layout/popupwindow_toast_0", com.velmenex.asproject.wutonghuozhu.R.layout.popupwindow_toast);
    }
  }
}
