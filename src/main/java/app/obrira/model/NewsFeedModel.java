/*
 * Empty model that satisfies the news feed contract's Model type.
 */
package app.obrira.model;

import app.obrira.contract.NewsFeedContract;

public class NewsFeedModel implements NewsFeedContract.Model {
}
