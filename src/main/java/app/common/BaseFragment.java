/*
 * Builds a tab page in a fixed order. It inflates the layout, creates the presenter and model from
 * the subclass's type arguments, and gives the presenter the activity as its context. Then it
 * calls initPresenter, initView and initData before returning the root view.
 */
package app.common;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Base tab page: inflates the layout, creates presenter and model from the type arguments, then
 * runs initPresenter, initView and initData.
 */
public abstract class BaseFragment<P extends BaseBinder, M> extends Fragment {

    protected View rootView;
    protected P presenter;
    protected M model;
    protected RelativeLayout loadingLayout;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Type argument 0 is the presenter and 1 the model, and either can come back null. For
        // that reason the context is only set on a non-null presenter.
        presenter = BaseBinder.newTypeArgument(getClass(), 0);
        model = BaseBinder.newTypeArgument(getClass(), 1);
        if (presenter != null) {
            presenter.context = getActivity();
        }
        // The hooks run after rootView, presenter and model exist, so each hook can use them.
        initPresenter();
        initView();
        initData();
        return rootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
