// Stand-in for the PayU SDK's tool tip model (only cast to here).
package com.payu.ui.model.models;

public class ToolTipModel {
}
