// Stand-in for the PayU SDK's EMI option value (only cast to here).
package com.payu.base.models;

public class EMIOption {
}
