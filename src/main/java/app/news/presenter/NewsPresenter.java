package app.news.presenter;

import app.news.contract.NewsContract;

/**
 * onBind is intentionally empty. The presenter only binds view and model.
 */
public class NewsPresenter extends NewsContract.Presenter {
    @Override
    public void onBind() {

    }
}
