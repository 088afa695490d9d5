/*
 * Sets up vertical RecyclerView lists, SwipeRefreshLayout spinner colours and loading dialogs so
 * that list screens share one look. The three RecyclerView setups do the same four steps: a
 * LinearLayoutManager, a DividerItemDecoration, a fixed-size flag and a DefaultItemAnimator. They
 * differ only in the divider's spacing argument and its colour. Each setup call adds a new
 * decoration, so calling one twice on the same RecyclerView stacks two dividers.
 */
package com.priribex.hait.online.mvp.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.ui.decoration.DividerItemDecoration
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog

/**
 * ListView 通用辅助类
 * 减少 RecyclerView 和 SwipeRefreshLayout 的样板代码
 */
object ListViewHelper {

    /**
     * 配置 RecyclerView 的通用设置
     * @param recyclerView RecyclerView 实例
     * @param context 上下文
     */
    fun setupRecyclerView(recyclerView: RecyclerView, context: Context) {
        // LinearLayoutManager with only a context lays items out vertically, which matches the
        // VERTICAL orientation given to the divider below.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        
        // 添加分隔线
        val itemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            2,
            context.resources.getColor(R.color.colorBackGround)
        )
        // addItemDecoration appends to the decorations already on the view rather than replacing
        // them.
        recyclerView.addItemDecoration(itemDecoration)
        
        // 设置固定大小
        recyclerView.setHasFixedSize(true)
        
        // 设置默认动画
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 配置 RecyclerView（自定义间隔）
     * @param recyclerView RecyclerView 实例
     * @param context 上下文
     * @param spacing 间隔
     */
    fun setupRecyclerViewWithSpacing(recyclerView: RecyclerView, context: Context, spacing: Int) {
        // This is the same as setupRecyclerView, except that spacing replaces the fixed 2.
        // NewsFragment passes 0 here.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        
        // The colour still comes from colorBackGround, so only the spacing can be changed through
        // this entry point.
        val itemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            spacing,
            context.resources.getColor(R.color.colorBackGround)
        )
        recyclerView.addItemDecoration(itemDecoration)
        
        // This tells RecyclerView that adapter content changes do not alter its own size, so
        // inserts and removals do not re-measure the list view itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 配置 RecyclerView（自定义间隔和颜色）
     * @param recyclerView RecyclerView 实例
     * @param context 上下文
     * @param spacing 间隔
     * @param colorRes 颜色资源ID
     */
    fun setupRecyclerViewWithSpacingAndColor(
        recyclerView: RecyclerView,
        context: Context,
        spacing: Int,
        colorRes: Int
    ) {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        
        // colorRes must be a colour resource id; Resources.getColor throws
        // Resources.NotFoundException for an id it cannot resolve.
        val itemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            spacing,
            context.resources.getColor(colorRes)
        )
        recyclerView.addItemDecoration(itemDecoration)
        
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 配置 SwipeRefreshLayout
     * @param refreshLayout SwipeRefreshLayout 实例
     * @param context 上下文
     */
    fun setupSwipeRefresh(refreshLayout: SwipeRefreshLayout, context: Context) {
        // The spinner cycles through these colour ints in the order given while refreshing.
        refreshLayout.setColorSchemeColors(
            context.resources.getColor(R.color.colorPrimary),
            context.resources.getColor(R.color.colorBackGround),
            context.resources.getColor(R.color.colorGreen),
            context.resources.getColor(R.color.colorRed)
        )
    }

    /**
     * 创建加载对话框
     * @param activity Activity
     * @return LoadingDialog 实例
     */
    fun createLoadingDialog(activity: Activity): LoadingDialog {
        // Each call builds a new dialog. NewsFragment.showLoading keeps the first one it gets and
        // reuses it.
        return LoadingDialog.Builder.create()
            .setContext(activity)
            .build()
    }
}
