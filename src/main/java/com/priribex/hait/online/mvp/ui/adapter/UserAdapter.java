/*
 * Binds a list of User entries to a RecyclerView through DefaultAdapter; whatever the view type,
 * every row inflates R.layout.recycle_list and is wrapped in a new UserItemHolder.
 */
package com.priribex.hait.online.mvp.ui.adapter;

import android.view.View;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.User;
import com.priribex.hait.online.mvp.ui.holder.UserItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {

	public UserAdapter( List<User> infos) {
		super(infos);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.recycle_list;
	}

	@Override
	public BaseHolder<User> getHolder(View v, int viewType) {
		return new UserItemHolder(v);
	}

}
