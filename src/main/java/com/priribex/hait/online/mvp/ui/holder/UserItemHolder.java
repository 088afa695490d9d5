package com.priribex.hait.online.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.base.g;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.http.imageloader.glide.h;

public class UserItemHolder extends g<User> {

  @BindView(R.id.iv_avatar)    ImageView mAvatar;
  @BindView(R.id.tv_name)    TextView  mName;
  private com.jess.arms.a.a.a_2 appComponent;
  private c            imageLoader;


  public UserItemHolder(View itemView) {
    super(itemView);
    // appComponent and imageLoader are taken from the item view's context once per holder and
    // reused for every bind.
    appComponent = com.jess.arms.c.a_2.b(itemView.getContext());
    imageLoader = appComponent.e();
  }

  @Override
  public void a(User data, int position) {
    mName.setText(data.getLogin());
    imageLoader.a(a.getContext(), h.r()
        .a(data.getAvatarUrl())
        .a(mAvatar)
        .a());
  }

  @Override
  protected void B() {
    // The b call takes mAvatar, so it must run before the fields are nulled. After B, a would fail
    // on the null fields.
    imageLoader.b(appComponent.a(), h.r()
        .a(new ImageView[]{mAvatar})
        .a());
    this.mAvatar = null;
    this.mName = null;
    this.appComponent = null;
    this.imageLoader = null;
  }
}
