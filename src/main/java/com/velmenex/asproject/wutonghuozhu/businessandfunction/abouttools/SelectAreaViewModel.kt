package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velmenex.asproject.wutonghuozhu.db.Area
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils
import com.velmenex.asproject.wutonghuozhu.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule

/**
 * 地址选择(SelectAreaFragment)的数据:从本地地区库逐级读出省、市、区县、乡镇,
 * 各级列表与选中项经 LiveData 交给界面;标题文字与乡镇列表的显示由布局绑定。
 */
class SelectAreaViewModel : ViewModel() {
    val headerPro = ArrayList<SelectAreaBean>() //头部列表(省市区)的数据源
    val headerTown = ArrayList<SelectAreaBean>() //尾部列表(乡镇)的数据源
    val listHeaderPro = MutableLiveData<ArrayList<SelectAreaBean>>()
    val listHeaderCity = MutableLiveData<ArrayList<SelectAreaBean>>()
    val listHeaderArea = MutableLiveData<ArrayList<SelectAreaBean>>()
    val listHeaderTown = MutableLiveData<ArrayList<SelectAreaBean>>()
    val selectedAreaBean = MutableLiveData<SelectAreaBean>() //当前选中的一项
    val selectedCity = MutableLiveData("") //市一级标题
    val selectedArea = MutableLiveData("") //区县一级标题
    val showTown = MutableLiveData(false) //是否显示乡镇列表

    private val areaModule: IAreaModule by lazy {
        AreaImpl()
    }

    /**
     * 所有省份
     */
    fun getAllProvince() {
        listHeaderPro.postValue(toBeans(areaModule.allProvince, 0))
    }

    /**
     * 省份下的市,市与区县标题回到"选择"提示
     */
    fun getCityByPro(province: String) {
        selectedCity.postValue("选择市 > ")
        selectedArea.postValue("")
        showTown.postValue(false)
        listHeaderCity.postValue(toBeans(areaModule.selectByProvince(province), 1))
    }

    /**
     * 市下的区县
     */
    fun getCountyByCity(province: String, city: String) {
        selectedArea.postValue("选择区县")
        showTown.postValue(false)
        listHeaderArea.postValue(toBeans(areaModule.selectByCity(province, city), 2))
    }

    /**
     * 区县(其地区id)下的乡镇,没有乡镇时为空列表
     */
    fun getTownByAreaID(areaID: Int) {
        val towns = AreaDbUtils.newInstance().queryAreaByAreaId(areaID.toString())
            ?.filter { !it.town.isNullOrEmpty() }
        listHeaderTown.postValue(toBeans(towns, 3))
    }

    /**
     * 地区库中该id的完整地址
     */
    fun getAreaDetail(id: Int): Area {
        return areaModule.getAreaById(id)
    }

    private fun toBeans(areas: List<Area>?, rank: Int): ArrayList<SelectAreaBean> {
        val beans = ArrayList<SelectAreaBean>()
        areas?.forEach { area ->
            val bean = SelectAreaBean()
            bean.id = area.id
            bean.areaID = area.areaId?.toIntOrNull() ?: area.id
            bean.province = area.sheng
            bean.city = area.shi
            bean.name = when (rank) {
                0 -> area.sheng
                1 -> area.shi
                2 -> area.xian
                else -> area.town
            }
            bean.selectRank = rank
            beans.add(bean)
        }
        return beans
    }
}
