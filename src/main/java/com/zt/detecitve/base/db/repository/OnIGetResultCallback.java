/*
 * Receives at most three rows from LocalPositionRepository.getAll, on the main thread.
 */
package com.zt.detecitve.base.db.repository;

import com.zt.detecitve.base.db.tables.LocalPositionTable;

import java.util.List;

public interface OnIGetResultCallback {
    void onGetLocalPositionResult(List<LocalPositionTable> result);
}
