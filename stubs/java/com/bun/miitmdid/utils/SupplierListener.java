// Stand-in for the MSA OAID SDK's SupplierListener (com.bun.miitmdid.utils): only passed around.
package com.bun.miitmdid.utils;

public interface SupplierListener {
}
