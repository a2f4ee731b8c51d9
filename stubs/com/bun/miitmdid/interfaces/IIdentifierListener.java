// Stand-in for the MSA OAID SDK: the caller's listener for the lookup's result.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
