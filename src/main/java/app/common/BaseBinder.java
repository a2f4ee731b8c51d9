package app.common;

import android.content.Context;

/**
 * Description : base binder
 */

public abstract class BaseBinder<T, E> {

    public T value;
    public E extra;
    public Context context;

    /**
     * reset value, extra and context
     */
    public void reset() {
        value = null;
        extra = null;
        context = null;
    }

    public void bind(T value, E extra) {
        this.value = value;
        this.extra = extra;
        // Fields are set before onBind so the subclass can read them. The context field is not set
        // here.
        onBind();
    }

    public abstract void onBind();
}
