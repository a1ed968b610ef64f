/*
 * Receives the row count from LocalPositionRepository.getCount on the main thread.
 */
package com.zt.detecitve.base.db.repository;

public interface OnIGetCountResultCallback {
    void onGetCount(long count);
}
