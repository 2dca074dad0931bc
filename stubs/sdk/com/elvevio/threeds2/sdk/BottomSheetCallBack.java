// Stand-in for the Elvevio SDK's OTP sheet callback: the host's side of each sheet step.
package com.elvevio.threeds2.sdk;

public interface BottomSheetCallBack {
    void setOTPValue(String otp);

    void onOTPAutoRead();

    void onOTPSubmit();

    void onSubmitClicked(String otp);

    void onResendClicked();

    void onOtpChanged(String otp);
}
