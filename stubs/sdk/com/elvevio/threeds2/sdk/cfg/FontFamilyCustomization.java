// Stand-in for the Elvevio SDK's font family customization: an asset path of the text font.
package com.elvevio.threeds2.sdk.cfg;

public class FontFamilyCustomization {
    private final String textFontFamilyPath;

    public FontFamilyCustomization(String textFontFamilyPath) {
        this.textFontFamilyPath = textFontFamilyPath;
    }

    public String getTextFontFamilyPath() {
        return textFontFamilyPath;
    }
}
