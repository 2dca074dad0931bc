// Stand-in for the Elvevio SDK's sheet button customization: colours, corner, font and text transform (-1 = not set).
package com.elvevio.threeds2.sdk.cfg;

public class BottomSheetButtonCustomization {
    private final String backgroundColor;
    private final String textColor;
    private final String resendTextColor;
    private final int cornerRadius;
    private final int textFontSize;
    private final String textFontName;
    private final String textTransform;

    public BottomSheetButtonCustomization(String backgroundColor, String textColor, String resendTextColor, int cornerRadius,
                                          int textFontSize, String textFontName, String textTransform) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.resendTextColor = resendTextColor;
        this.cornerRadius = cornerRadius;
        this.textFontSize = textFontSize;
        this.textFontName = textFontName;
        this.textTransform = textTransform;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getResendTextColor() {
        return resendTextColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public String getTextFontName() {
        return textFontName;
    }

    public String getTextTransform() {
        return textTransform;
    }
}
