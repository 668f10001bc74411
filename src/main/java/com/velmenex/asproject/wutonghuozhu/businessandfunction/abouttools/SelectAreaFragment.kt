/*
 * Lets the user pick an address level by level, from province to city to county and, when enabled,
 * township, then hands the chosen Area to a SelectAreaListener. A tap in a grid marks one
 * SelectAreaBean as selected and posts it to selectedAreaBean. The observer on selectedAreaBean
 * updates the title row and asks the view model for the next level. The view model's list LiveData
 * then refills headerAdapter, or footerAdapter for townships. No result is delivered unless
 * setListener has been called. An Area argument pre-fills province and city and disables the title
 * taps.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.velmenex.android.adapter.SelectAreaAdapter
import com.velmenex.asproject.wutonghuozhu.R
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentSelectAreaBinding
import com.velmenex.asproject.wutonghuozhu.db.Area
import com.velmenex.asproject.wutonghuozhu.entity.bean.SelectAreaBean

/**
 * type is copied into showType in init. When the system recreates the fragment it calls the
 * no-argument constructor that the default value produces, so showType goes back to 0.
 */
class SelectAreaFragment(type: Int = 0) : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentSelectAreaBinding //布局controller
    private var selectAreaListener: SelectAreaListener? = null //选择地址监听
    private lateinit var headerAdapter: SelectAreaAdapter   //头部recyclerView Adapter
    private lateinit var footerAdapter: SelectAreaAdapter   //尾部RecyclerView Adapter
    private var showType: Int? = 0 //0代表选到区县,保存区县返回,1代表选到乡镇,保存乡镇返回
    /**
     * Set only by showArea. Once true, onClick ignores taps on the province and city titles, so a
     * pre-filled address cannot be reset to a higher level.
     */
    private var isHaveArea = false //是否有参数进来
    /**
     * Created lazily and scoped to this fragment, so it lives as long as the fragment instance and
     * not just its view.
     */
    private val mViewModel: SelectAreaViewModel by lazy {
        ViewModelProvider(this).get(SelectAreaViewModel::class.java)
    }

    /**
     * type 代表显示界面,0代表显示到区县,1代表显示到乡镇
     */
    init {
        this.showType = type
    }

    /**
     * 绑定布局与ViewModel,初始化控件和数据,有Area参数时显示该地址
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_area, container, false
        )
        // Needed so the LiveData bound in the layout (selectedCity, selectedArea, showTown)
        // updates the views. Without it those bindings never refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mViewModel = mViewModel
        initView()
        initData()
        // Runs after initView and initData because showArea writes to binding and needs the
        // observers to be registered first. The argument is looked up by the R.string.area text
        // and must be an Area.
        arguments?.getSerializable(resources.getString(R.string.area))?.let { area ->
            showArea(area as Area)
        }
        return binding.root
    }

    /**
     * 初始化view,包括Adapter,其他控件
     */
    override fun initView() {
        // One adapter holds the province, city and county levels in turn; observers swap its data
        // with setNewData. footerAdapter is used only for townships.
        headerAdapter =
            SelectAreaAdapter(R.layout.item_area_select_layout, mViewModel.headerPro) //第二个参数是省市区数据源
        footerAdapter = SelectAreaAdapter(
            R.layout.item_area_select_layout, mViewModel.headerTown
        )
        binding.fragmentRecycler.layoutManager =
            GridLayoutManager(context, 4)
        binding.fragmentRecycler.isNestedScrollingEnabled = false //关闭RecyclerView嵌套滑动
        binding.fragmentRecyclerTownship.isNestedScrollingEnabled = false
        binding.fragmentRecycler.adapter = headerAdapter
        binding.fragmentRecyclerTownship.layoutManager =
            GridLayoutManager(context, 4)
        binding.fragmentRecyclerTownship.adapter = footerAdapter
        binding.tvTitlePro.setOnClickListener(this)
        binding.tvTitleCity.setOnClickListener(this)
        binding.tvTitleArea.setOnClickListener(this)
        headerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_content -> { //RecyclerView选中item的两方面操作1,改变item的选中与否,2,BindingAdapter提交数据
                    // Assumes the adapter's data is an ArrayList of SelectAreaBean. The selected
                    // flags are changed in place before the list is posted back.
                    val listData = adapter.data as ArrayList<SelectAreaBean>
                    listData.forEach { bean ->
                        bean.selected = false
                    }
                    listData[position].selected = true
                    val bean = adapter.getItem(position) as SelectAreaBean
                    // Posting the list to the LiveData for its own level makes that level's
                    // observer call setNewData, which redraws the selection mark. For example,
                    // tapping a city posts listHeaderCity, and then selectedAreaBean leads to
                    // getCountyByCity.
                    when (bean.selectRank) { //判断刷新哪一个数据源
                        0 -> mViewModel.listHeaderPro.postValue(listData)
                        1 -> mViewModel.listHeaderCity.postValue(listData)
                        2 -> mViewModel.listHeaderArea.postValue(listData)
                    }
                    mViewModel.selectedAreaBean.postValue(bean)
                }
            }
        }
        // Townships have no level-specific LiveData, so the footer refreshes its own adapter
        // directly instead of posting a list.
        footerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_content -> {
                    val listData = adapter.data
                    listData.forEach { bean ->
                        (bean as SelectAreaBean).selected = false
                    }
                    (listData[position] as SelectAreaBean).selected = true
                    adapter.setNewData(listData)
                    val bean = adapter.getItem(position) as SelectAreaBean
                    mViewModel.selectedAreaBean.postValue(bean)
                }
            }
        }
    }

    /**
     * 初始化请求,并监听选中结果和各级数据源的变化
     */
    override fun initData() {
        this.mViewModel.getAllProvince()
        // Each rank selects the next level: 0 loads cities, 1 loads counties, 2 loads towns or
        // finishes, and 3 always finishes by reporting the address detail looked up by bean.id.
        mViewModel.selectedAreaBean.observe(viewLifecycleOwner, Observer { bean ->
            when (bean.selectRank) { //选中结果改变引起各方面改变
                0 -> {
                    binding.tvTitlePro.text =
                        bean.name + " > "
                    mViewModel.getCityByPro(bean.name)
                }
                1 -> {
                    binding.tvTitleCity.text =
                        bean.name + " > "
                    binding.tvTitleCity.setTextColor(Color.parseColor("#0D79FF"))
                    mViewModel.getCountyByCity(
                        bean.province, bean.city
                    )
                }
                2 -> {
                    binding.tvTitleArea.text = bean.name
                    binding.tvTitleArea.setTextColor(Color.parseColor("#0D79FF"))
                    // When showType is 0, selection stops at the county, and the listener gets the
                    // detail for the county's id.
                    if (this.showType != 0) { //判断是否只显示区县不显示乡镇
                        mViewModel.getTownByAreaID(bean.areaID)
                    } else { //只显示区县则直接获取详细地址
                        selectAreaListener?.selectedArea(mViewModel.getAreaDetail(bean.id))
                    }
                }
                3 -> {
                    selectAreaListener?.selectedArea(mViewModel.getAreaDetail(bean.id))
                }
            }
        })
        mViewModel.listHeaderPro.observe(viewLifecycleOwner, Observer { listPro ->
            headerAdapter.setNewData(listPro)
        })
        mViewModel.listHeaderCity.observe(viewLifecycleOwner, Observer { listCity ->
            headerAdapter.setNewData(listCity)
        })
        mViewModel.listHeaderArea.observe(viewLifecycleOwner, Observer { listArea ->
            headerAdapter.setNewData(listArea)
        })
        // An empty township list means the county has no towns. In that case the county in
        // selectedAreaBean is reported instead. The !! relies on selectedAreaBean having been set
        // by the county tap that led to getTownByAreaID.
        mViewModel.listHeaderTown.observe(viewLifecycleOwner, Observer { listTown ->
            if (listTown.size > 0) {
                footerAdapter.setNewData(listTown)
                mViewModel.showTown.postValue(true)
            } else { //没有乡镇
                selectAreaListener?.selectedArea(mViewModel.getAreaDetail(mViewModel.selectedAreaBean.value!!.id))
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Goes back to the province level: resets the city and county titles to their prompts,
            // shows the cached province list again and hides the township grid.
            R.id.tv_title_pro -> { //单击tv title改变页面
                if (isHaveArea) { //有数据则不进行下列操作
                    return
                }
                mViewModel.selectedCity.postValue("选择市 > ")
                mViewModel.selectedArea.postValue("选择区县")
                headerAdapter.setNewData(mViewModel.listHeaderPro.value)
                mViewModel.showTown.postValue(false)
            }
            // Goes back to the city level. This only happens if a province is already chosen;
            // otherwise the title still holds its "选择" prompt.
            R.id.tv_title_city -> {
                if (isHaveArea) { //有数据则不进行下一步操作
                    return
                }
                binding.tvTitlePro.text.let {
                    if (it.contains("选择")) { //如果是一个“选择 ”,则说明没有内容不进行下一步操作
                        return
                    }
                }
                mViewModel.selectedArea.postValue("选择区县")
                headerAdapter.setNewData(mViewModel.listHeaderCity.value)
                mViewModel.showTown.postValue(false)
            }
        }
    }

    /**
     * 设置一个监听方便回调
     */
    fun setListener(listener: SelectAreaListener) {
        this.selectAreaListener = listener
    }

    /**
     * 有Area数据进来显示该地址
     */
    private fun showArea(area: Area) {
        // Sets the province title directly and the city title through the view model. It then
        // loads the counties of that city, so the user continues at the county level.
        isHaveArea = true
        binding.tvTitlePro.text = area.sheng + " > "
        mViewModel.selectedCity.postValue(area.shi + " > ")
        mViewModel.getCountyByCity(area.sheng, area.shi)
    }

    /**
     * 接口,回调得到选中的地址
     */
    interface SelectAreaListener {
        fun selectedArea(area: Area)
    }
}
