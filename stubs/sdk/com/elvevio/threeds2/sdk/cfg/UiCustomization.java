// Stand-in for the Elvevio SDK's UI customization: the optional parts (null = SDK defaults).
package com.elvevio.threeds2.sdk.cfg;

public class UiCustomization {
    public enum ButtonTextTransformType { UPPER_CASE }

    private final BottomSheetLabelCustomization labelCustomization;
    private final BottomSheetLabelCustomization bottomSheetLabelCustomization;
    private final FontFamilyCustomization fontFamilyCustomization;
    private final TextBoxCustomization textBoxCustomization;
    private final BottomSheetButtonCustomization bottomSheetButtonCustomization;

    public UiCustomization(BottomSheetLabelCustomization labelCustomization, BottomSheetLabelCustomization bottomSheetLabelCustomization,
                           FontFamilyCustomization fontFamilyCustomization, TextBoxCustomization textBoxCustomization,
                           BottomSheetButtonCustomization bottomSheetButtonCustomization) {
        this.labelCustomization = labelCustomization;
        this.bottomSheetLabelCustomization = bottomSheetLabelCustomization;
        this.fontFamilyCustomization = fontFamilyCustomization;
        this.textBoxCustomization = textBoxCustomization;
        this.bottomSheetButtonCustomization = bottomSheetButtonCustomization;
    }

    public BottomSheetLabelCustomization getLabelCustomization() {
        return labelCustomization;
    }

    public BottomSheetLabelCustomization getBottomSheetLabelCustomization() {
        return bottomSheetLabelCustomization;
    }

    public FontFamilyCustomization getFontFamilyCustomization() {
        return fontFamilyCustomization;
    }

    public TextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }

    public BottomSheetButtonCustomization getBottomSheetButtonCustomization() {
        return bottomSheetButtonCustomization;
    }
}
