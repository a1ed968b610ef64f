// Stand-in for the MSA OAID SDK's supplier interface (com.bun.miitmdid.supplier) that
// com.bun.miitmdid.supplier.b.a implements, under the name that class imports: its members.
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

public interface a_2 {
    boolean isSupported();

    boolean b();

    void shutDown();

    void a(SupplierListener listener);

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();
}
