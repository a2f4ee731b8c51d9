/*
 * An empty Model implementation that adds no state or methods.
 */
package app.news.model;

import app.news.contract.ArticleContract;

public class ArticleModel implements ArticleContract.Model {
}
