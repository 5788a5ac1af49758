package app.common;

/**
 * The answer of a request sent with app.net.HttpUtil: its body, or why it failed.
 */
public class HttpRequest {

    public interface Callback {
        void onFailure(String msg);

        void onSuccess(String body);
    }
}
