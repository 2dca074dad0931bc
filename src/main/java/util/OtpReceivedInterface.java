/*
 * Callback contract: one method receives the otp string, the other signals a timeout.
 */
package util;

public interface OtpReceivedInterface {
    void onOtpReceived(String otp);

    void onOtpTimeout();

}
