package com.priribex.hait.online.mvp.ui.adapter3;

import android.widget.ImageView;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.wifi.WifiAccountMultipleEntity;
import com.priribex.hait.online.mvp.ui.dialog.CarrierHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.c_2;

import java.util.List;

public class WifiAccountMultipleAdapter extends a_2<WifiAccountMultipleEntity, c_2> {

	public WifiAccountMultipleAdapter(List<WifiAccountMultipleEntity> data) {
		super(data);
		// Type 1 maps to the select layout and type 2 to the add layout. Each item must report one
		// of these types.
		d(1, R.layout.item_wifi_account_select);
		d(2, R.layout.item_wifi_account_add);
	}

	@Override
	protected void a(c_2 helper, WifiAccountMultipleEntity item) {
		// Only type 1 rows are bound. Type 2 rows show their layout as inflated.
		switch (item.getItemType()) {
			case 1:

				String operator = CarrierHelper.normalize(item.getOperator());

				// Only isDefault 1 gets the normal font color and true for ivHint. Any other value
				// gets gray text and false.
				helper.a(R.id.tv_iwa_account, item.getName() + "-" + operator)
						.d(R.id.tv_iwa_account,
								item.isDefault() == 1 ? b.getResources().getColor(R.color.colorFont)
										: b.getResources().getColor(R.color.colorFontGray))
						.c(R.id.ivHint, item.isDefault() == 1);

				ImageView imageView = helper.c(R.id.ivPhoto);
				// Loaded photos are cropped to a circle. A failed load falls back to
				// ic_wifi_account_add_photo.
				Glide.with(b).load(item.getPhotoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_wifi_account_add_photo)).into(imageView);
				break;
		}
	}
}
