package jp.co.beltavex.greenmemo.CustomView.Constant;

/**
 * 定数インタフェース
 *
 */
public interface Constant {
    /**
     * 円弧の大きさに対するグリーンサイズの割合
     */
    public static final float SCALE = 2.0f / 3.0f;
}
