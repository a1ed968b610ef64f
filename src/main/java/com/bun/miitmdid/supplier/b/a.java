/*
 * Implements the a_2 supplier interface: it stores a Context, four string fields and a flag, while
 * the support check, shutdown, listener call and four ID getters are all native methods.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.a_2;
import com.bun.miitmdid.utils.SupplierListener;

public class a implements a_2 {

    private boolean f = false;

    /**
     * The four strings start empty rather than null.
     */
    private String b = "";
    private String c = "";
    private String d = "";
    private String e = "";

    private Context a;

    /**
     * The context is stored as given, with no null check.
     */
    public a(Context context) {
        this.a = context;
    }

    /**
     * These static native helpers take the instance as an explicit first argument.
     */
    static native Context access$2500(a supplier);

    static native String access$2900(a supplier, String value);

    static native boolean access$3000(a supplier, boolean value);

    static native String access$4600(a supplier);

    static native boolean access$4900(a supplier);

    @Override
    public native boolean isSupported();

    @Override
    public native boolean b();

    @Override
    public native void shutDown();

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native String getUDID();
}
