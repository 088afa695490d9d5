/*
 * Renders a mixed list of Wi-Fi account rows. Type 1 uses the selection layout and is filled in
 * convert. Type 2 uses the add layout and gets no binding here, so its content comes from the
 * layout alone.
 */
package com.priribex.hait.online.mvp.ui.adapter3;

import android.widget.ImageView;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountMultipleEntity;
import com.priribex.hait.online.mvp.ui.dialog.CarrierHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WifiAccountMultipleAdapter extends BaseMultiItemQuickAdapter<WifiAccountMultipleEntity, BaseViewHolder> {

	public WifiAccountMultipleAdapter(List<WifiAccountMultipleEntity> data) {
		super(data);
		addItemType(1, R.layout.item_wifi_account_select);
		addItemType(2, R.layout.item_wifi_account_add);
	}

	@Override
	protected void convert(BaseViewHolder helper, WifiAccountMultipleEntity item) {
		switch (item.getItemType()) {
			case 1:

				String operator = CarrierHelper.normalize(item.getOperator());

				// An isDefault() value of 1 marks the default account, which gets the normal font
				// color and shows ivHint; any other value grays the text and hides the hint.
				helper.setText(R.id.tv_iwa_account, item.getName() + "-" + operator)
						.setTextColor(R.id.tv_iwa_account,
								item.isDefault() == 1 ? mContext.getResources().getColor(R.color.colorFont)
										: mContext.getResources().getColor(R.color.colorFontGray))
						.setVisible(R.id.ivHint, item.isDefault() == 1);

				ImageView imageView = helper.getView(R.id.ivPhoto);
				// The photo is circle-cropped, and the add-photo drawable is shown if loading
				// fails.
				Glide.with(mContext).load(item.getPhotoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_wifi_account_add_photo)).into(imageView);
				break;
		}
	}
}
