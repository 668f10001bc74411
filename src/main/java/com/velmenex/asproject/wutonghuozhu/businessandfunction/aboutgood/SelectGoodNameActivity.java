/*
 * Lets the user pick either a goods name or a required car type and hands the choice back to the
 * caller through setResult, always under the "good_name" extra. The "show_what" extra picks the
 * mode. With 0, the good_name array fills a 4-column grid and a search box allows free text. With
 * any other value, the requirement_car_type list fills a single column and the search box is
 * hidden. In goods mode the result is the tapped name or the trimmed typed text; in car-type mode
 * it is the tapped row position as a string.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarTypeRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodNameRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.Arrays;

/**
 *
 * 货源和需求中的选择品名车型的地方
 */
public class SelectGoodNameActivity extends BaseActivity {

    /**
     * These match the "show_what" extra read in onCreate, where 0 means goods-name mode and
     * anything else means car-type mode.
     */
    public static final int SELECT_GOOD_NAME = 0 ;
    public static final int REQUIRE_CAR_TYPE = 1 ;

    private RecyclerView rvGoodName ;
    private TextView tvSecondTitle , tvTitle ;
    /**
     * Holds whichever string array the current mode loaded; the goods item-click handler indexes
     * straight into it by position.
     */
    private String[] goodNames ;
    private LinearLayout llSearchView ;
    private EditText etSearch ;
    private TextView tvAccept ;
    /**
     * The name the caller chose before. It is passed to the goods adapter, and it is copied into
     * the search box when it is not one of the preset names.
     */
    private String selectGoodsName;
    /**
     * An empty or null value means no car type is preselected; any other value must parse as an
     * integer in initCarTypeAdapter.
     */
    private String checkId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_good_name);
        initViews();
        Intent intent = getIntent();
        // If the extra is missing, the default 0 opens goods-name mode.
        int showWhat = intent.getIntExtra("show_what" , 0 );
        selectGoodsName = intent.getStringExtra("selectGoodsName");
        String type = intent.getStringExtra("type");

        if (showWhat == 0){
            initSelectGood();
            // This runs after initSelectGood, so for type "inter" these titles replace the ones
            // initSelectGood just set.
            if(type != null && type.equals("inter")) {
                tvTitle.setText("货物品名");
                tvSecondTitle.setText("选择货物品名");
            }
        }else {
            // checkId is read only in car-type mode; in goods mode it keeps its "" default.
            checkId = intent.getStringExtra("checkId");
            initSelectCarType();

        }

    }

    /**
     * Must run before initSelectGood or initSelectCarType, because both use the view fields
     * assigned here.
     */
    private void initViews(){
        ImageView imBack = (ImageView) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvGoodName = (RecyclerView) findViewById(R.id.rv_select_good_name);
        tvSecondTitle = (TextView) findViewById(R.id.tv_select_good_name_second_title) ;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llSearchView = (LinearLayout) findViewById(R.id.ll_select_good_name_search_view);
        etSearch = (EditText) findViewById(R.id.et_select_good_name);
        tvAccept = (TextView) findViewById(R.id.tv_select_good_name_accept);
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backTo();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the accept button's background follows the text length; its click listener
                // still calls backTo whatever the text is.
                if (s.length() > 0) {
                    tvAccept.setBackground(getResources().getDrawable(R.drawable.shape_round_button_true));
                } else {
                    tvAccept.setBackground(getResources().getDrawable(R.drawable.shape_round_button_false));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes ASCII digits (character codes 48 to 57) from the typed text in place, so
                // typing "ab1" leaves "ab". Deleting from the Editable here changes the text
                // again.
                if (s.length() > 0) {
                    //去除数字
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        if (temp >= 48 && temp <= 57) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the typed text as a RESULT_OK result when the search box holds text;
        // otherwise it cancels like the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && llSearchView.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            backTo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the trimmed search text under the same "good_name" key the grid taps use, so the
     * caller reads a single extra in both cases.
     */
    private void backTo(){
        Intent intent = new Intent() ;
            intent.putExtra("good_name" , etSearch.getText().toString().trim()) ;
        setResult(RESULT_OK , intent );
        finish();
    }


    /**
     * The adapter is built only when an array was loaded; a tap returns the label at that
     * position, not its index.
     */
    private void initGoodNameAdapter(){
        if(goodNames != null ) {
            GoodNameRecyclerAdapter adapter = new GoodNameRecyclerAdapter(this, goodNames);
            adapter.setOnItemClickListener(new GoodNameRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("good_name", goodNames[position]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            adapter.setSelectName(selectGoodsName);
            rvGoodName.setAdapter(adapter);
        }
    }

    private void initSelectGood(){
        goodNames = getResources().getStringArray(R.array.good_name) ;
        // Goods names are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvGoodName.setLayoutManager(gridLayoutManager);
        tvTitle.setText("货物名称");
        tvSecondTitle.setText("选择货物名称");
        llSearchView.setVisibility(View.VISIBLE);
        // A prior name that is not among the presets must have been typed by hand, so it goes back
        // into the search box. That setText also fires the text watcher, which switches the accept
        // button's background.
        if(!TextUtils.isEmpty(selectGoodsName) && Arrays.asList(goodNames).indexOf(selectGoodsName) == -1){
            etSearch.setText(selectGoodsName);
        }
        initGoodNameAdapter();
    }


    /**
     * In this mode the background is transparent, the list is one column, and the search row is
     * hidden. Because of that, onKeyDown's text-return branch never applies and only a tap returns
     * a value.
     */
    private void initSelectCarType(){
        LinearLayout llBg=(LinearLayout) getView(R.id.ll_bg);
        llBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The car-type adapter is not handed this array; in the code here it only serves as the
        // non-null check in initCarTypeAdapter.
        goodNames = getResources().getStringArray(R.array.requirement_car_type) ;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) ;
        rvGoodName.setLayoutManager(linearLayoutManager);
        tvTitle.setText("选择车型");
        tvSecondTitle.setText("选择需求车型");
        tvSecondTitle.setVisibility(View.GONE);
        llSearchView.setVisibility(View.GONE);

        initCarTypeAdapter();
    }




    private void initCarTypeAdapter(){
        if(goodNames != null ){
            CarTypeRecyclerAdapter adapter ;
            // TextUtils.isEmpty treats null and "" alike. Any other checkId goes through
            // Integer.valueOf, which throws NumberFormatException on non-numeric text.
            if (TextUtils.isEmpty(checkId)){
                adapter= new CarTypeRecyclerAdapter(this);
            }else {
                adapter = new CarTypeRecyclerAdapter(this,Integer.valueOf(checkId));

            }
            adapter.setOnItemClickListener(new CarTypeRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    // The result is the position as text; tapping the third row returns "2".
                    intent.putExtra("good_name", String.valueOf(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            rvGoodName.setAdapter(adapter);
        }

    }

}
