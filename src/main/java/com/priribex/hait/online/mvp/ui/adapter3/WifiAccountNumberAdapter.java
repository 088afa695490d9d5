package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;

import java.util.List;

public class WifiAccountNumberAdapter extends b_2<WifiAccountListResult, c_2> {
	public WifiAccountNumberAdapter(int layoutResId, List<WifiAccountListResult> data) {
		super(layoutResId, data);
	}

	/**
	 * Shows only the account, without the operator label that WifiAccountAdapter appends.
	 */
	@Override
	protected void a(c_2 helper, WifiAccountListResult item) {
		String type = item.getNpno_netaccount();
		helper.a(R.id.tv_iwa_account, type);
	}
}
