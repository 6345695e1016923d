/*
 * A button that swaps its text color and background image between a pressed pair and a normal pair
 * while it is touched. The two ids and two colors come either from styled XML attributes or from
 * the second constructor. onTouchEvent applies the pressed pair on touch down and the normal pair
 * when the touch ends or is cancelled.
 */
package jp.co.beltavex.greenmemo.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.co.beltavex.greenmemo.R;

/*
 * ボタン表示をカスタマイズするクラス
 */
public class Button extends android.widget.Button
{
    private int checkedBmpId;
    private int checkedColor;
    private int uncheckedBmpId;
    private int uncheckedColor;

    // XMLから呼び出されたときは、こちらが呼ばれる
    public Button(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // An attribute left out keeps the field's current value, which is still 0 here. A missing
        // color is therefore fully transparent, and a missing image id of 0 removes the background
        // when applied.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.Button);
        // 読み込む属性をint型に変換/resources指定でresId/resources指定なしで0
        // 第二引数でint型の設定項目がなかった場合の値を設定する
        checkedBmpId = attrArray.getResourceId(R.styleable.Button_pressed_src, checkedBmpId);
        checkedColor = attrArray.getColor(R.styleable.Button_pressed_textColor, checkedColor);
        uncheckedBmpId = attrArray.getResourceId(R.styleable.Button_normal_src, uncheckedBmpId);
        uncheckedColor = attrArray.getColor(R.styleable.Button_normal_textColor, uncheckedColor);
        attrArray.recycle();
    }

    public Button(Context context, int checkedBmpId,
            int checkedColor, int uncheckedBmpId, int uncheckedColor)
    {
        // Neither constructor applies the normal pair, so the button keeps whatever background it
        // already has until its first touch.
        super(context);
        this.checkedBmpId = checkedBmpId;
        this.checkedColor = checkedColor;
        this.uncheckedBmpId = uncheckedBmpId;
        this.uncheckedColor = uncheckedColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // ACTION_DOWN shows the checked look; ACTION_UP, or ACTION_CANCEL when a parent takes the
        // touch, the unchecked one. Other actions leave it unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            setTextColor(checkedColor);
            setBackgroundResource(checkedBmpId);
            invalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            setTextColor(uncheckedColor);
            setBackgroundResource(uncheckedBmpId);
            invalidate();
        }
        // Delegating to the superclass keeps click handling, and its result is returned unchanged.
        return super.onTouchEvent(event);
    }

}
