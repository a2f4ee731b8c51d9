package app.common;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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
        createPresenter();
        initPresenter();
        initView();
        initData();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    private void createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        try {
            presenter = ((Class<P>) args[0]).getDeclaredConstructor().newInstance();
            model = ((Class<M>) args[1]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        presenter.context = getActivity();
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
