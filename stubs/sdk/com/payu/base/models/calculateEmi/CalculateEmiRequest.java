// Stand-in for the PayU SDK's EMI calculation request (only cast to here).
package com.payu.base.models.calculateEmi;

public class CalculateEmiRequest {
}
