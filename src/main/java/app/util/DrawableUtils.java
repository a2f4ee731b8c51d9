package app.util;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {


    /**
     * A filled rounded rectangle with no stroke.
     */
    public static GradientDrawable createRoundRectDrawable(int radios, int solidColor) {
        return createStrokedDrawable(radios, solidColor, 0, 0);
    }


    /**
     * 用代码定义带圆角/描边的shape
     *
     * @param radios        圆角的半径
     * @param solidColor    填充的颜色
     * @param borderWidth   描边的宽度 (px值, 0为不显示)
     * @param strokercolor  描边的颜色
     * @return 生成的可绘制物件
     */
    public static GradientDrawable createStrokedDrawable(int radios, int solidColor, int borderWidth, int strokercolor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radios);
        // A zero width skips setStroke entirely, so strokercolor is then ignored.
        if (borderWidth != 0) {
            drawable.setStroke(borderWidth, strokercolor);
        }
        return drawable;
    }
}
