/*
 * Receives OtaBridge status codes and upload percentages as decimal strings.
 */
package com.privalix.ota;

public interface OtaStatusCallback {

    void onOtaStatusChange(String statuCode);

    void onOtaProgressChange(String precentStr);

}
