/*
 * Holds a set of dialog layout, text, colour and button appearance values, filled once by
 * DialogStyle.Builder. Callers chain Builder setters, each of which stores its argument and
 * returns the same Builder. They then call build(), which passes the builder to the DialogStyle
 * constructor to copy every field across. The DialogStyle answers through plain getters. Both
 * classes keep their fields public, so values can also be read or changed directly, without either
 * path.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class DialogStyle {
    /**
     * Margins and paddings are stored as plain ints with no unit. The builder starts each at -1,
     * and nothing here converts or clamps them, so a negative value reaches whatever reads it.
     */
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /**
     * titleSize, contentSize and buttonTextSize are copied as ints with no floor applied, so the
     * builder's -1 survives into a built style unless a setter is called.
     */
    public int titleSize;
    public int titleGravity;
    public int contentSize;
    /**
     * A colour int in ARGB form. The builder seeds it from parseColor("#666666"), which yields
     * 0xFF666666 because a six-digit hex string gets a full alpha byte.
     */
    public int textColor;
    public Typeface titleTypeface;
    /**
     * The minimum and maximum sizes are independent. Nothing checks that minHeight is at most
     * maxHeight or that minWidth is at most maxWidth, so a builder can produce a pair where the
     * minimum exceeds the maximum.
     */
    public int minHeight;
    public int maxHeight;
    public int minWidth;
    public int maxWidth;
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;
    public int dividerHeight;
    public int dividerMarginTop;
    public int shadowWidth;
    public int buttonTextSize;
    public int buttonHeight;
    public int iconSize;
    public int iconMargin;
    public int iconWidth;
    public int buttonWidth;
    public int buttonMarginTop;
    public int buttonMarginBottom;
    /**
     * In the builder, backgroundColor defaults to parseColor("#F4F5F6") while backgroundDrawable
     * defaults to null. Both are kept, and this class picks neither over the other.
     */
    public int backgroundColor;
    /**
     * Holds a reference. The constructor assigns the builder's Drawable, so the style and the
     * builder share one object, and a change to its state shows through both.
     */
    public Drawable backgroundDrawable;
    /**
     * messageColor, buttonColor and buttonTextColor start at -1 in the builder. Read as a colour
     * int, -1 is 0xFFFFFFFF, which is opaque white, so an unset value cannot be told apart from an
     * explicit Color.WHITE.
     */
    public int messageColor;
    public int buttonColor;
    public int buttonTextColor;
    /**
     * Unlike the message and button colours, dividerColor starts from parseColor("#C4C4C4"),
     * giving 0xFFC4C4C4 when no setter runs.
     */
    public int dividerColor;
    /**
     * Typeface fields are copied by reference and stay null unless a setter supplied one, because
     * their builder defaults are null.
     */
    public Typeface buttonTypeface;

    /**
     * Getters return the field's current value. Because the fields are public and not final, that
     * value may differ from what build() copied if code wrote to a field afterwards.
     */
    public int getTextColor() {
        return textColor;
    }

    public int getContentSize() {
        return contentSize;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getButtonTextSize() {
        return buttonTextSize;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getDividerMarginTop() {
        return dividerMarginTop;
    }

    public int getElevation() {
        return elevation;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public Typeface getButtonTypeface() {
        return buttonTypeface;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Returns null when no drawable was set, since null is the builder default.
     */
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getIconMargin() {
        return iconMargin;
    }

    public int getButtonMarginTop() {
        return buttonMarginTop;
    }

    public int getButtonMarginBottom() {
        return buttonMarginBottom;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    /**
     * Each field starts at a default that build() copies unless a setter overrode it. build() does
     * not reset the builder, so one builder can make several styles, each holding its own copy of
     * the int values.
     */
    public static class Builder {
        /**
         * -1 is the initial value for most numeric settings, sizes and margins included. The only
         * int defaults that differ are textColor, backgroundColor and dividerColor, which are
         * seeded from hex strings.
         */
        public int topMargin = -1;
        public int bottomMargin = -1;
        public int leftMargin = -1;
        public int rightMargin = -1;
        public int paddingLeft = -1;
        public int paddingRight = -1;
        public int paddingTop = -1;
        public int paddingBottom = -1;
        public int titleSize = -1;
        public int titleGravity = -1;
        public int contentSize = -1;
        public int textColor = Color.parseColor("#666666");
        public Typeface titleTypeface = null;
        public int minHeight = -1;
        public int maxHeight = -1;
        public int minWidth = -1;
        public int maxWidth = -1;
        public int cornerRadius = -1;
        public int strokeWidth = -1;
        public int elevation = -1;
        public int dividerHeight = -1;
        public int dividerMarginTop = -1;
        public int shadowWidth = -1;
        public int buttonTextSize = -1;
        public int buttonHeight = -1;
        public int iconSize = -1;
        public int iconMargin = -1;
        public int iconWidth = -1;
        public int buttonWidth = -1;
        public int buttonMarginTop = -1;
        public int buttonMarginBottom = -1;
        public int backgroundColor = Color.parseColor("#F4F5F6");
        public Drawable backgroundDrawable = null;
        public int messageColor = -1;
        public int buttonColor = -1;
        public int buttonTextColor = -1;
        public int dividerColor = Color.parseColor("#C4C4C4");
        public Typeface buttonTypeface = null;

        /**
         * Setters store the argument as given, with no range or null check, and return this so
         * calls can be chained before build().
         */
        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleTypeface(Typeface titleTypeface) {
            this.titleTypeface = titleTypeface;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setShadowWidth(int shadowWidth) {
            this.shadowWidth = shadowWidth;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setButtonTextSize(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        public Builder setButtonHeight(int buttonHeight) {
            this.buttonHeight = buttonHeight;
            return this;
        }

        public Builder setDividerMarginTop(int dividerMarginTop) {
            this.dividerMarginTop = dividerMarginTop;
            return this;
        }

        public Builder setElevation(int elevation) {
            this.elevation = elevation;
            return this;
        }

        /**
         * Each call creates a new DialogStyle from the builder's values at that moment. Setters
         * called afterwards do not reach styles that were already built.
         */
        public DialogStyle build() {
            return new DialogStyle(this);
        }

        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        /**
         * Replaces the #C4C4C4 default. Passing -1 gives opaque white, not the default back.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder setButtonTypeface(Typeface buttonTypeface) {
            this.buttonTypeface = buttonTypeface;
            return this;
        }

        public Builder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        public Builder setMinHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        /**
         * The Drawable is not copied, so the same instance ends up in every style built
         * afterwards. Passing null puts the field back to its default.
         */
        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        /**
         * Replaces the #F4F5F6 default. Setting a drawable does not clear this colour, so both
         * reach the built style.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setButtonWidth(int buttonWidth) {
            this.buttonWidth = buttonWidth;
            return this;
        }

        public Builder setIconMargin(int iconMargin) {
            this.iconMargin = iconMargin;
            return this;
        }

        public Builder setButtonMarginTop(int buttonMarginTop) {
            this.buttonMarginTop = buttonMarginTop;
            return this;
        }

        public Builder setButtonMarginBottom(int buttonMarginBottom) {
            this.buttonMarginBottom = buttonMarginBottom;
            return this;
        }

        public Builder setIconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
            return this;
        }

        public Builder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }
    }

    /**
     * Copies each builder field one by one: ints become independent values, while Drawable and
     * Typeface fields share the builder's objects. A field added to Builder must also be copied
     * here. Otherwise the built style keeps Java's default of 0 or null for it, not the builder's
     * default.
     */
    public DialogStyle(Builder builder) {
        topMargin = builder.topMargin;
        bottomMargin = builder.bottomMargin;
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
        paddingTop = builder.paddingTop;
        paddingBottom = builder.paddingBottom;
        titleSize = builder.titleSize;
        titleGravity = builder.titleGravity;
        contentSize = builder.contentSize;
        textColor = builder.textColor;
        titleTypeface = builder.titleTypeface;
        minHeight = builder.minHeight;
        maxHeight = builder.maxHeight;
        minWidth = builder.minWidth;
        maxWidth = builder.maxWidth;
        cornerRadius = builder.cornerRadius;
        strokeWidth = builder.strokeWidth;
        elevation = builder.elevation;
        dividerHeight = builder.dividerHeight;
        dividerMarginTop = builder.dividerMarginTop;
        shadowWidth = builder.shadowWidth;
        buttonTextSize = builder.buttonTextSize;
        buttonHeight = builder.buttonHeight;
        iconSize = builder.iconSize;
        iconMargin = builder.iconMargin;
        iconWidth = builder.iconWidth;
        buttonWidth = builder.buttonWidth;
        buttonMarginTop = builder.buttonMarginTop;
        buttonMarginBottom = builder.buttonMarginBottom;
        backgroundDrawable = builder.backgroundDrawable;
        backgroundColor = builder.backgroundColor;
        messageColor = builder.messageColor;
        buttonColor = builder.buttonColor;
        buttonTextColor = builder.buttonTextColor;
        dividerColor = builder.dividerColor;
        buttonTypeface = builder.buttonTypeface;
    }
}
