/*
 * An abstract node that holds content of type T plus an extra value of type F. It carries a
 * TextStyleBase, visibility, gravity and scale, and draws its content for a given TextLine at a
 * position. It reports no hardware acceleration, and every subclass must implement onRecycle.
 */
package unnamed;

/**
 * 描述: 内容绘制宿主
 */
public abstract class TextDrawHost<T, F> implements PaintableNode {

    /**
     * 绘制子项内容
     */
    public abstract void drawItem(TextLine textLine, T content, float x, float y, boolean needBreakContent);

    /**
     * 设置要绘制的内容
     */
    public abstract void setContent(T textContent);

    /**
     * 设置内容对应[T]的样式风格[TextStyleBase]
     */
    public abstract void setTextStyle(TextStyleBase textStyle);

    /**
     * 设置是否可见
     */
    public abstract void setVisible(boolean visible);

    /**
     * 设置额外数据
     */
    public abstract void setExtra(F extraObject);

    /**
     * 文字对齐方式
     */
    public abstract void setGravity(int textAlign);

    /**
     * 设置尺寸
     */
    public abstract void setScale(float scale);

    /**
     * get TextStyle
     */
    public abstract TextStyleBase getTextStyle();

    /**
     * get TextContent
     */
    public abstract T getContent();


    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    public abstract void onRecycle();
}
