/*
 * Button that flips between a checked and unchecked look on each touch-down, swapping text colour
 * and background resource taken from the pressed and normal styled attributes. setUnchecked resets
 * it from outside, and every touch is still passed on to Button so normal press and click handling
 * runs.
 */
package jp.co.beltavex.greenmemo.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import jp.co.beltavex.greenmemo.R;

/**
 * トグル付きボタン
 */
public class ToggleButton extends Button {

	/**
	 * Starts false, but the constructor does not apply the unchecked colour or background, so the
	 * layout's own look shows until the first toggle or setUnchecked.
	 */
	private boolean isChecked = false;
	private int checkedBmpId = 0;
	private int checkedColor = 0;
	private int uncheckedBmpId = 0;
	private int uncheckedColor = 0;

	/**
	 * @brief 未選択状態設定<br>
	 */
	public void setUnchecked(){
		isChecked = false;
		setTextColor(uncheckedColor);
		// If the normal_src attribute was absent the id is 0, and Android then removes the
		// background.
		setBackgroundResource(uncheckedBmpId);
		this.invalidate();
	}

	/**
	 * @brief コンストラクタ
	 * @param context	コンテキスト
	 * @param attrs		Widget パラメータ
	 */
	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Button);
		// Missing attributes stay 0.
		checkedBmpId = array.getResourceId(R.styleable.Button_pressed_src, checkedBmpId);
		checkedColor = array.getColor(R.styleable.Button_pressed_textColor, checkedColor);
		uncheckedBmpId = array.getResourceId(R.styleable.Button_normal_src, uncheckedBmpId);
		uncheckedColor = array.getColor(R.styleable.Button_normal_textColor, uncheckedColor);
		// Recycle comes after the last read, since the TypedArray goes back to a shared pool.
		array.recycle();
	}

	/* (非 Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 押下時のみ処理を実施
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only ACTION_DOWN toggles, so one tap flips the state once; MOVE and UP leave it as
			// is.
			if (isChecked) {
				// 選択状態の場合、選択解除し、親クラスに委譲
				isChecked = false;
				setTextColor(uncheckedColor);
				setBackgroundResource(uncheckedBmpId);
				this.invalidate();
			} else {
				// 未選択状態の場合、選択し、親クラスに委譲
				isChecked = true;
				setTextColor(checkedColor);
				setBackgroundResource(checkedBmpId);
				this.invalidate();
			}
		} else {
			// 押下以外のイベントは何もしない
		}
		return super.onTouchEvent(event);
	}
}
