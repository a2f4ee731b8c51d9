/*
 * Groups empty View and Model marker interfaces with an abstract Presenter that extends BaseBinder
 * over that pair.
 */
package app.news.contract;

import app.common.BaseBinder;
import app.common.Marker;

public interface ArticleContract {
    interface View extends Marker{

    }

    interface Model extends Marker {

    }

    abstract class Presenter extends BaseBinder<View, Model> {

    }
}
