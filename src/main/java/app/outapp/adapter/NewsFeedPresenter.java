package app.outapp.adapter;

import app.obrira.contract.NewsFeedContract;

/**
 * Presenter for the contract with no state, so onBind has nothing to set up.
 */
public class NewsFeedPresenter extends NewsFeedContract.Presenter {


    /**
     * Empty because binding needs no extra setup for this page.
     */
    @Override
    public void onBind() {

    }
}
