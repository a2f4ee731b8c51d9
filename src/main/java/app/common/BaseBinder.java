package app.common;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description : base binder
 */

public abstract class BaseBinder<V, M> {

    public V view;
    public M model;
    public Context context;

    /**
     * reset view, model and context
     */
    public void reset() {
        view = null;
        model = null;
        context = null;
    }

    public void bind(V view, M model) {
        this.view = view;
        this.model = model;
        // Fields are set before onBind so the subclass can read them. The context field is not set
        // here.
        onBind();
    }

    public abstract void onBind();

    /**
     * Creates the index-th type argument of a screen's generic base class with its no-argument
     * constructor; null for a raw screen.
     */
    @SuppressWarnings("unchecked")
    public static <X> X newTypeArgument(Class<?> screen, int index) {
        Type type = screen.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<X>) ((ParameterizedType) type).getActualTypeArguments()[index]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
