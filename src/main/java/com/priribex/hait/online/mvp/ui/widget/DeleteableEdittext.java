/*
 * An edit text whose right-hand compound drawable serves as a clear button. init captures the
 * drawables from the layout once; afterwards the right slot is filled or emptied by a text watcher
 * and a focus listener. Both show the icon when the text is longer than one character, and the
 * focus listener also hides it on focus loss. Releasing a touch over the right padding strip
 * empties the text.
 */
package com.priribex.hait.online.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class DeleteableEdittext extends AppCompatEditText {

    // 删除按钮的引用
    private Drawable clearDrawable;

    // 控件是否有焦点
    private boolean hasFocus;

    //左上右下
    private Drawable[] compoundDrawables;


    public DeleteableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super has applied the layout attributes, so the captured array holds the
     * drawables from XML.
     */
    private void init(){
        //获取EditText的 DrawableLeft，DrawableTop，DrawableRight，DrawableBottom
        compoundDrawables = getCompoundDrawables();
        //获取右边清除按钮的图片
        clearDrawable = compoundDrawables[2];
        //为EditText设置文本监听
        addTextChangedListener(new ClearTextWatcher());
        //第一次进来设置隐藏
        setClearDrawableVisible(false);
        //监听焦点
        setOnFocusChangeListener(new FocusListener());

    }

    /**
     * 设置右边清除图片的隐藏显示
     * @param visible 是否显示
     */
    private void setClearDrawableVisible(boolean visible) {
        // The other three slots are always restored from the array captured in init.
        Drawable rightDrawable = visible ? clearDrawable : null;
        setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],rightDrawable,compoundDrawables[3]);
    }

    /**
     * 抬起时触摸点落在右侧清除图标区域内则清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip lies between the right edge of the text area and the right padding: with width
        // 300, total right padding 60 and right padding 10, an up event at x from 241 to 289
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断触摸点是否在水平范围内
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                    (event.getX() < (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                //设置内容为空
                setText("");
            }
        }
        // The event still goes to super, so EditText's own touch handling runs even after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 输入框里的内容发生改变后调用的方法
     */
    private class ClearTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // length > 1: after one typed character the icon stays hidden, after two it shows, and
            // clearing to empty hides it again.
            boolean isVisible = getText().toString().length()>1;
            setClearDrawableVisible(isVisible);
        }
    }

    /**
     * 焦点监听类
     */
    private class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            DeleteableEdittext.this.hasFocus = hasFocus;
            if (DeleteableEdittext.this.hasFocus){
                boolean isVisible = getText().toString().length() > 1;
                setClearDrawableVisible(isVisible);
            }else {
                setClearDrawableVisible(false);
            }
        }
    }
}
