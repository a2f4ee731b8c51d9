// Stand-in for the MSA OAID SDK: the identifiers it hands to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
