/*
 * Callback that receives only the position of a clicked row.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

public interface OnRecyclerItemClickListener {
    void onItemClick(int position);
}
