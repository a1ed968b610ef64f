// Stand-in for the MSA OAID SDK's supplier interface a_2 (com.bun.miitmdid.supplier): the members
// com.bun.miitmdid.supplier.b.a implements.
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
