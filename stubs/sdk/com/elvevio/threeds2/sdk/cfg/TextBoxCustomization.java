// Stand-in for the Elvevio SDK's text box customization: font, colours and border (-1 = not set).
package com.elvevio.threeds2.sdk.cfg;

public class TextBoxCustomization {
    private final String textFontName;
    private final int textFontSize;
    private final String textColor;
    private final int cornerRadius;
    private final int borderWidth;
    private final String borderColor;

    public TextBoxCustomization(String textFontName, int textFontSize, String textColor, int cornerRadius, int borderWidth, String borderColor) {
        this.textFontName = textFontName;
        this.textFontSize = textFontSize;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    public String getTextFontName() {
        return textFontName;
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getBorderColor() {
        return borderColor;
    }
}
