package app.outapp.adapter;

import app.obrira.contract.ObriRaContract;

/**
 * Presenter for the contract with no state, so release has nothing to free.
 */
public class ObriRaPresenter extends ObriRaContract.Presenter {


    @Override
    public void release() {

    }
}
