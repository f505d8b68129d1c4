// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, DSBridge-Android; not served): how a
// bridge method answers a page's call. DWebView hands one to each call and passes the answer to
// the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Answers the call with a value (a JSONObject, a string, a number, ...). */
    void complete(T retValue);

    /** Answers the call with no value. */
    void complete();
}
