/*
 * Lets the user pick a province and then a city from a four-column grid. Both levels come from
 * PointsDao for one planId, and the chosen pair goes back to the caller. Menus_State records which
 * level the grid shows. A province tap loads that province's cities and switches to the city
 * level. A city tap puts both Points into a result Intent with RESULT_OK and finishes. Tapping the
 * province label goes back to the province list. initView must run before initDate, because
 * initDate uses the views that initView finds.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter.AreaRvAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.dao.PointsDao;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Points;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.List;

public class InsureAreaActivity extends BaseActivity{
    private RecyclerView rvSelectArea;
    private AreaRvAdapter mAdapter;
    private TextView tvCity;
    private RadioButton rbCity;
    private TextView tvProvince;

    /**
     * list_pro and list_city hold the Points rows, and arrPro and arrCity hold their display names
     * at the same indexes, so one grid position selects both.
     */
    private List<Points> list_city;
    private List<Points> list_pro;
    private String[] arrCity;

    private ImageButton imbBack;

    private TextView tvTitle;

    private PointsDao pointsDao;
    private int planId;
    private int fromWhere;

    /**
     * Starts at MENUS_PRO because initDate first fills the grid with provinces.
     */
    private int Menus_State=1;//标记
    private final int MENUS_PRO=1;
    private final int MENUS_CITY=2;

    /**
     * Starts as an empty array rather than null, so the adapter still gets an array when no
     * provinces are found.
     */
    private String[] arrPro=new String[0];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_area);
        initView();
        initDate();
    }

    private void initView() {
        tvTitle=findViewById(R.id.tv_title);
        imbBack=(ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvSelectArea=findViewById(R.id.rv_select_area);
        rvSelectArea.setLayoutManager(new GridLayoutManager(this,4));
        tvCity=findViewById(R.id.tv_select_area_city);
        tvProvince=findViewById(R.id.tv_select_area_province);
        // Relies on the mAdapter that initDate creates. It shows the province names again, clears
        // the city label and unchecks the city button. The province label keeps the last chosen
        // name.
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Menus_State=MENUS_PRO;
                mAdapter.setData(arrPro);
                tvCity.setText("");
                rbCity.setChecked(false);
            }
        });
        rbCity=findViewById(R.id.rb_select_area_city);
    }

    private void initDate() {
        tvTitle.setText("选择地址");
        pointsDao=new PointsDao(this);

        // Falls back to 304 when the caller passes no planId, and the same id filters the cities
        // later.
        planId=getIntent().getIntExtra("planId",304);
        //根据planId查询省份
        list_pro=pointsDao.selectPoints1(planId);

        if(list_pro!=null&&list_pro.size()>0){
            arrPro=new String[list_pro.size()];
            for(int i=0;i<list_pro.size();i++){
                arrPro[i]=list_pro.get(i).getC_value();
            }
        }
        mAdapter=new AreaRvAdapter(arrPro,this);
        mAdapter.setOnItemClickListener(new AreaRvAdapter.OnItemClickListener() {

            // Kept on the listener so the province chosen on the first tap is still known when a
            // city is tapped.
            private Points mPointCity;
            private Points mPointPro;

            @Override
            public void onItemClick(int position) {
                switch (Menus_State){
                    case MENUS_PRO:
                        mPointPro=list_pro.get(position);//省份
                        list_pro.get(position).getC_key();
                        list_city=pointsDao.selectPoints2(list_pro.get(position).getC_key(),planId);
                        // Reset to empty so that a province without cities gives the adapter an
                        // empty array rather than the previous province's names.
                        arrCity=new String[0];
                        if(list_city!=null&&list_city.size()>0){
                            arrCity=new String[list_city.size()];
                            for(int i=0;i<list_city.size();i++){
                                arrCity[i]=list_city.get(i).getC_value();
                            }
                        }
                        mAdapter.setData(arrCity);
                        tvProvince.setText(arrPro[position]);
                        rbCity.setChecked(true);
                        // Switched last, so the next tap indexes list_city: tapping position 2
                        // then reads list_city.get(2).
                        Menus_State=MENUS_CITY;
                        break;
                    case MENUS_CITY:
                        mPointCity=list_city.get(position);//城市
                        Intent intent=new Intent();
                        // The caller gets both chosen Points under the keys mPointPro and
                        // mPointCity.
                        intent.putExtra("mPointPro",mPointPro);
                        intent.putExtra("mPointCity",mPointCity);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                        default:
                            break;

                }
            }


        });
        rvSelectArea.setAdapter(mAdapter);
    }
}
