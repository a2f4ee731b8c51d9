/*
 * Declares no members of its own: View and Model only extend Marker, and Presenter only types
 * BaseBinder.
 */
package app.news.contract;

import app.common.BaseBinder;
import app.common.Marker;

/**
 * “资讯”相关 MVP 组件之间的契约。
 */
public interface NewsContract {
    interface View extends Marker{

    }

    interface Model extends Marker {

    }

    abstract class Presenter extends BaseBinder<View, Model> {

    }
}
