/*
 * A callback pair that a payment flow reports to; neither method carries data.
 */
package com.zt.detecitve.base.listener;

public interface onPayListener {
    void onSuccess();

    void onError();
}
