package app.obrira.model;

import app.obrira.contract.ObriRaContract;

/**
 * Empty implementation of the contract's model; it adds no members of its own.
 */
public class ObriRaModel implements ObriRaContract.Model {
}
