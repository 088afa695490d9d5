package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.SchoolOperator;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;

import java.util.List;

/**
 * Each row shows only the operator name, in tv_iso_operator.
 */
public class SchoolOperatorAdapter extends b_2<SchoolOperator, c_2> {
	public SchoolOperatorAdapter(int layoutResId, List<SchoolOperator> data) {
		super(layoutResId, data);
	}

	@Override
	protected void a(c_2 helper, SchoolOperator item) {
		helper.a(R.id.tv_iso_operator, item.getOperaname());
	}
}
