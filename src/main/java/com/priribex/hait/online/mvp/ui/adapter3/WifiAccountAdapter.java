package com.priribex.hait.online.mvp.ui.adapter3;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountListResult;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;

import java.util.List;

public class WifiAccountAdapter extends b_2<WifiAccountListResult, c_2> {

	public WifiAccountAdapter(int layoutResId, List<WifiAccountListResult> data) {
		super(layoutResId, data);
	}

	@Override
	protected void a(c_2 helper, WifiAccountListResult item) {

		StringBuilder builder = new StringBuilder();

		String type = item.getNpno_netoperator();

		// Known operator codes become display labels. Any other code falls through to the default
		// label.
		switch (type) {
			case "CUCC":
				type = "中国联通";
				break;
			case "CTCC":
				type = "中国电信";
				break;
			case "CMCC":
				type = "中国移动";
				break;
			default:
				type = "教职工";
		}

		// Row text is the account, a dash, then the label. For example, account 1001 with code
		// CMCC gives "1001-" followed by that code's label.
		builder.append(item.getNpno_netaccount()).append("-").append(type);
		helper.a(R.id.tv_iwa_account, builder.toString());

	}
}
