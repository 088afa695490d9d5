// Stand-in for MVPArms (com.jess.arms) BaseHolder: a ViewHolder of DefaultAdapter, with ButterKnife bound
// to its item view.
package com.jess.arms.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** Called by DefaultAdapter.releaseAllHolder to free what the holder holds. */
    protected void onRelease() {
    }
}
