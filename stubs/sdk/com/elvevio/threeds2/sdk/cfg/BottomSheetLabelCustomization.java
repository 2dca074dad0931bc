// Stand-in for the Elvevio SDK's label customization: font name and sizes (-1 = default size).
package com.elvevio.threeds2.sdk.cfg;

public class BottomSheetLabelCustomization {
    private final String textFontName;
    private final int headingTextFontSize;
    private final int textFontSize;

    public BottomSheetLabelCustomization(String textFontName, int headingTextFontSize, int textFontSize) {
        this.textFontName = textFontName;
        this.headingTextFontSize = headingTextFontSize;
        this.textFontSize = textFontSize;
    }

    public String getTextFontName() {
        return textFontName;
    }

    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    public int getTextFontSize() {
        return textFontSize;
    }
}
