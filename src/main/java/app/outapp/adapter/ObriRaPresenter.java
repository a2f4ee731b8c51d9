package app.outapp.adapter;

import app.obrira.contract.ObriRaContract;

/**
 * Presenter for the contract with no state, so onBind has nothing to set up.
 */
public class ObriRaPresenter extends ObriRaContract.Presenter {


    @Override
    public void onBind() {

    }
}
