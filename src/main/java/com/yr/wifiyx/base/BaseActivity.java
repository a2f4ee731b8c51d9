package com.yr.wifiyx.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.common.BaseBinder;

/**
 * Base screen: sets the layout, creates presenter and model from the type arguments (null for raw
 * subclasses) and runs the init hooks once, in order.
 */
public abstract class BaseActivity<P extends BaseBinder, M> extends Activity {

    protected P presenter;
    protected M model;
    protected Context context;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    public void onCreateAfter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks so each of them can use context.
        context = this;
        // The content view comes first so initView can find its views.
        setContentView(getLayoutId());
        // Indexes 0 and 1 are the subclass's type arguments P and M; a raw subclass gets null.
        presenter = BaseBinder.newTypeArgument(getClass(), 0);
        model = BaseBinder.newTypeArgument(getClass(), 1);
        if (presenter != null) {
            presenter.context = this;
        }
        // Views, then data, then listeners, then onCreateAfter, each once per onCreate.
        initView();
        initData();
        initListener();
        onCreateAfter();
    }


    /**
     * White status bar with dark icons.
     */
    public void setStatusBarLightMode() {
        // LIGHT_STATUS_BAR needs API 23; below that the bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            // OR keeps the system UI flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Asks for the runtime permission the manifest declares (phone state, for the device ids).
     */
    public void requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is passed back in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
