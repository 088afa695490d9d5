/*
 * Shows one User in a list row: the login as text and the avatar URL loaded into an image view
 * through the app-wide ImageLoader, and clears that image load when the row is released.
 */
package com.priribex.hait.online.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

public class UserItemHolder extends BaseHolder<User> {

  /**
   * Package-private so UserItemHolder_ViewBinding, in the same package, can assign them directly.
   */
  @BindView(R.id.iv_avatar)    ImageView mAvatar;
  @BindView(R.id.tv_name)    TextView  mName;
  private AppComponent appComponent;
  private ImageLoader  imageLoader;


  public UserItemHolder(View itemView) {
    super(itemView);
    // The component is looked up from the row's context once per holder, and its image loader is
    // reused for every setData call.
    appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
    imageLoader = appComponent.imageLoader();
  }

  @Override
  public void setData(User data, int position) {
    mName.setText(data.getLogin());
    imageLoader.loadImage(itemView.getContext(), ImageConfigImpl.builder()
        .url(data.getAvatarUrl())
        .imageView(mAvatar)
        .build());
  }

  @Override
  protected void onRelease() {
    // The clear call takes mAvatar, so it must run before the fields are nulled. After onRelease,
    // setData would fail on the null fields.
    imageLoader.clear(appComponent.application(), ImageConfigImpl.builder()
        .imageViews(new ImageView[]{mAvatar})
        .build());
    this.mAvatar = null;
    this.mName = null;
    this.appComponent = null;
    this.imageLoader = null;
  }
}
