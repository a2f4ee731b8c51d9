package app.news.presenter;

import app.news.contract.ArticleContract;

/**
 * onBind is intentionally empty. The presenter only binds view and model.
 */
public class ArticlePresenter extends ArticleContract.Presenter {
    @Override
    public void onBind() {

    }
}
