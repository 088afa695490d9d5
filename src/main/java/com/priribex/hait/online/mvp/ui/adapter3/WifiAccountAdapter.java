/*
 * Shows each Wi-Fi account entry as one line of text: the account number, a dash, then a label
 * derived from the item's carrier code.
 */
package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WifiAccountAdapter extends BaseQuickAdapter<WifiAccountListResult, BaseViewHolder> {

	public WifiAccountAdapter(int layoutResId, List<WifiAccountListResult> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, WifiAccountListResult item) {

		StringBuilder builder = new StringBuilder();

		String operator = item.getNpno_netoperator();

		// CUCC, CTCC and CMCC each map to a carrier name; any other code falls to the default
		// staff label.
		switch (operator) {
			case "CUCC":
				operator = "中国联通";
				break;
			case "CTCC":
				operator = "中国电信";
				break;
			case "CMCC":
				operator = "中国移动";
				break;
			default:
				operator = "教职工";
		}

		// For account 123 with code CTCC, the text is 123, then a dash, then that code's carrier
		// name.
		builder.append(item.getNpno_netaccount()).append("-").append(operator);
		helper.setText(R.id.tv_iwa_account, builder.toString());

	}
}
