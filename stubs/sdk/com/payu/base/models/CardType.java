// Stand-in for the PayU SDK's card type value (only cast to here).
package com.payu.base.models;

public class CardType {
}
