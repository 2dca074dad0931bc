// Stand-in for the PayU SDK's card scheme value (only cast to here).
package com.payu.base.models;

public class CardScheme {
}
