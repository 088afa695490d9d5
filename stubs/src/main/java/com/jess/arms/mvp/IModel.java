// Stand-in for MVPArms (com.jess.arms) IModel: a presenter's data source.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
