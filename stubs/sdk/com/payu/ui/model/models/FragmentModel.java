// Stand-in for the PayU SDK's fragment model (only cast to here).
package com.payu.ui.model.models;

public class FragmentModel {
}
