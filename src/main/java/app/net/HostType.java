/*
 * Gives the integer keys that select a base URL in ApiConfig and RetrofitClient.
 */
package app.net;

public class HostType {

    public static final int HOST_TYPE_BACKUP = 1; //备用域名

    public static final int HOST_TYPE_MAIN = 1; //主域名

}
