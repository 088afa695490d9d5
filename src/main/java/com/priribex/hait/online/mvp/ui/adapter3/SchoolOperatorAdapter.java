/*
 * Lists SchoolOperator entries and puts each item's getOperaname() value into tv_iso_operator; the
 * row layout is the resource the caller passes, so that layout is expected to hold a view with
 * that id.
 */
package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.SchoolOperator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolOperatorAdapter extends BaseQuickAdapter<SchoolOperator, BaseViewHolder> {
	public SchoolOperatorAdapter(int layoutResId, List<SchoolOperator> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SchoolOperator item) {
		helper.setText(R.id.tv_iso_operator, item.getOperaname());
	}
}
