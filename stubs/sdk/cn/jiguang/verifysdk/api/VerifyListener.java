/*
 * Stand-in for the JVerification SDK (see JVerificationInterface): the answer of a one-tap
 * authorisation.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000 with the log-in token as content, else a failure code and its reason. */
    void onResult(int code, String content, String operator);
}
