/*
 * Lists Wi-Fi account results with only the account number in tv_iwa_account, unlike
 * WifiAccountAdapter, which adds a carrier label to the same view id; the caller chooses the row
 * layout.
 */
package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WifiAccountNumberAdapter extends BaseQuickAdapter<WifiAccountListResult, BaseViewHolder> {
	public WifiAccountNumberAdapter(int layoutResId, List<WifiAccountListResult> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, WifiAccountListResult item) {
		String account = item.getNpno_netaccount();
		helper.setText(R.id.tv_iwa_account, account);
	}
}
