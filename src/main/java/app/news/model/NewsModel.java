/*
 * An empty Model implementation that adds no state or methods.
 */
package app.news.model;

import app.news.contract.NewsContract;

public class NewsModel implements NewsContract.Model {
}
