package app.outapp.iface;

import app.obrira.contract.ObriRaContract;

/**
 * Empty implementation of the contract's model; it adds no members of its own.
 */
public class OutAppListenerImpl implements ObriRaContract.Model {
}
