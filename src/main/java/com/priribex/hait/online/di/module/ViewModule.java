/*
 * Defines the view-layer bindings for the user screen as static @Provides methods. They supply
 * permissions and a two-column grid layout manager built from the view's activity, an empty user
 * list, and a UserAdapter over a given list. The factories in this package call these methods
 * directly.
 */
package com.priribex.hait.online.di.module;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.entity.User;
import com.priribex.hait.online.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class ViewModule {

  @Provides
  static RxPermissions providePermissions(UserContract.View view) {
    // Throws ClassCastException if the view's activity is not a FragmentActivity.
    return new RxPermissions((FragmentActivity) view.getActivity());
  }

  @Provides
  static RecyclerView.LayoutManager provideLayoutManager(UserContract.View view) {
    return new GridLayoutManager(view.getActivity(),2);
  }

  @Provides
  static List<User> provideUserList() {
    return new ArrayList<>();
  }

  @Provides
  static RecyclerView.Adapter provideAdapter(List<User> list) {
    return new UserAdapter(list);
  }

}
