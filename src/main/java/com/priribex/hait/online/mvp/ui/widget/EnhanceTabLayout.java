/*
 * A FrameLayout wrapping a TabLayout whose tabs use custom views made of a title text and an
 * indicator, coloured from XML attributes. addTab inflates one view per title and keeps it in
 * customViews, so a list index matches a tab position. On selection, a listener added in init
 * recolours every tab, giving the selected one the selected colour and a visible indicator.
 * setupWithViewPager adds a second listener that also moves the pager to the tab's position and
 * repeats the recolouring.
 */
package com.priribex.hait.online.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.priribex.hait.online.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {


  private TabLayout tabLayout;

  /**
   * Grown only by addTab, in step with the tabs, so index i is the view of tab i.
   */
  private List<View>   customViews;
  private List<String> tabTitles;

  // 指示条颜色
  private int indicatorColor;
  // 标题颜色, 未选中状态和选中状态
  private int unselectedTextColor;
  private int selectedTextColor;

  private int tabSpacing;
  private int tabPadding;

  private int tabMode;

  private int tabTextSize;


  public EnhanceTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Defaults apply when an attribute is absent; the defaults 1, 0 and 13 for spacing, padding and
   * text size are raw pixel counts, not dp or sp.
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    // recycle must come after the last read.
    TypedArray ta = context.obtainStyledAttributes(attrs
      , R.styleable.EnhanceTabLayout);
    indicatorColor = ta.getColor(R.styleable.EnhanceTabLayout_etlIndicatorColor
      , context.getResources().getColor(R.color.colorAccent));
    unselectedTextColor =
      ta.getColor(R.styleable.EnhanceTabLayout_etlTextColor, Color.parseColor("#666666"));

    selectedTextColor = ta
      .getColor(R.styleable.EnhanceTabLayout_etlSelectedTextColor
        , context.getResources().getColor(R.color.colorAccent));
    tabSpacing = ta.getDimensionPixelSize(R.styleable.EnhanceTabLayout_etlItemSpacing, 1);
    tabPadding = ta.getDimensionPixelSize(R.styleable.EnhanceTabLayout_etlPadding, 0);
    tabTextSize = ta.getDimensionPixelSize(R.styleable.EnhanceTabLayout_etlTextSize, 13);
    // 1 selects fixed tabs and any other value, including the default 2, scrollable ones.
    tabMode = ta.getInt(R.styleable.EnhanceTabLayout_etlWidthMode, 2);

    ta.recycle();
  }

  private void init(Context context, AttributeSet attrs) {
    // Must come before setTabMode, which reads tabMode, and before addTab, which reads the
    // padding, spacing and text size.
    readAttributes(context, attrs);
    tabTitles = new ArrayList<>();
    customViews = new ArrayList<>();
    // With attachToRoot true the call returns this layout itself, so findViewById searches the
    // inflated children.
    View mRoot = LayoutInflater.from(context).inflate(R.layout.enhance_tab_layout, this, true);
    tabLayout = mRoot.findViewById(R.id.enhance_tab_view);
    tabLayout.setTabMode(tabMode != 1 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    //设置tab切换监听
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view ends the whole loop, leaving later tabs with their previous
        // colours.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
          View customView = tabLayout.getTabAt(i).getCustomView();
          if (customView == null) {
            return;
          }
          TextView tabText = customView.findViewById(R.id.tab_item_text);
          View indicator = customView.findViewById(R.id.tab_item_indicator);

          // The tab whose position equals the index gets the selected colour and a visible indicator.
          // INVISIBLE keeps the space of the other tabs' indicators.
          if (i == tab.getPosition()) {
            tabText.setTextColor(selectedTextColor);
            indicator.setVisibility(View.VISIBLE);
          } else {
            tabText.setTextColor(unselectedTextColor);
            indicator.setVisibility(View.INVISIBLE);
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }


  /**
   * Returns the list addTab appends to, not a copy; PagerTabSelectedListener reads it on each
   * selection.
   */
  public List<View> getCustomViewList() {
    return customViews;
  }

  /**
   * Adds to, rather than replaces, the listener from init; only tab selections move the pager,
   * since nothing here listens to page changes.
   */
  public void setupWithViewPager(ViewPager viewPager) {
    tabLayout.addOnTabSelectedListener(new PagerTabSelectedListener(viewPager, this));
  }

  public TabLayout getTabLayout() {
    return tabLayout;
  }

  /**
   * The title, the view and the tab are each appended at the same index, which keeps the lists
   * matched to tab positions.
   */
  public void addTab(String title) {
    tabTitles.add(title);
    View customView = createTabView(getContext(), title, tabPadding, tabSpacing, tabTextSize);
    customViews.add(customView);
    TabLayout.Tab tab = tabLayout.newTab();
    tab.setCustomView(customView);
    tabLayout.addTab(tab);
  }

  /**
   * 创建tab item
   */
  public static View createTabView(final Context context, String title,
                                   final int padding, final int spacing , final int textSize) {
    // Inflated without a parent, so the root's layout_ attributes in tab_item_layout are not
    // applied.
    @SuppressLint("InflateParams")
    View customView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
    TextView tabText = customView.findViewById(R.id.tab_item_text);
    // textSize is taken as pixels, matching getDimensionPixelSize in readAttributes.
    tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tabText.setText(title);
    tabText.getPaint().setFakeBoldText(true); //设置粗体
    return customView;
  }

  public static class PagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final ViewPager mViewPager;
    /**
     * Weak so this listener, held by the TabLayout inside the layout, does not itself keep the
     * layout reachable; once the layout is collected, only the pager is moved.
     */
    private final WeakReference<EnhanceTabLayout> layoutRef;

    public PagerTabSelectedListener(ViewPager viewPager, EnhanceTabLayout layout) {
      mViewPager = viewPager;
      layoutRef = new WeakReference<>(layout);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      mViewPager.setCurrentItem(tab.getPosition());
      EnhanceTabLayout layout = layoutRef.get();

      if (layout != null) {
        List<View> customViewList = layout.getCustomViewList();
        // An empty list means no tabs were added through addTab, so there is nothing to recolour.
        if (customViewList == null || customViewList.size() == 0) {
          return;
        }
        for (int i = 0; i < customViewList.size(); i++) {
          View customView = customViewList.get(i);
          if (customView == null) {
            return;
          }
          TextView tabText = customView.findViewById(R.id.tab_item_text);
          View indicator = customView.findViewById(R.id.tab_item_indicator);

          if (i == tab.getPosition()) {
            tabText.setTextColor(layout.selectedTextColor);
            indicator.setVisibility(View.VISIBLE);
          } else {
            tabText.setTextColor(layout.unselectedTextColor);
            indicator.setVisibility(View.INVISIBLE);
          }
        }
      }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
  }

}
