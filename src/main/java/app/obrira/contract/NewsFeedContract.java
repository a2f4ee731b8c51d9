package app.obrira.contract;

import app.common.BaseBinder;
import app.common.Marker;

/**
 * 描述 CPU 资讯页面 MVP 各层之间的契约。
 */
public interface NewsFeedContract {
    /**
     * Marker-only view interface for the CPU news page.
     */
    interface View extends Marker{

    }

    /**
     * Marker-only model interface; NewsFeedModel implements it with no members.
     */
    interface Model extends Marker {

    }

    /**
     * Binds View and Model. It declares nothing else.
     */
    abstract class Presenter extends BaseBinder<View, Model> {

    }
}
