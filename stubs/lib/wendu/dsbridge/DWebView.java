// Stand-in for DSBridge's DWebView (wendu.dsbridge, DSBridge-Android; not served): a WebView
// whose pages call the app's objects registered by namespace. A page's script calls
// window._dsbridge.call("namespace.method", argsJson, callbackName); the call is dispatched to
// the @JavascriptInterface method of that name on the object registered under the namespace,
// taking (args, CompletionHandler), (args) or nothing. args is the JSON value the page sent
// (JSONObject, JSONArray, string, number, boolean or null). The handler's answer is handed to the
// page by running callbackName(answerJson) in it; the call itself returns the JSON of a method's
// return value ("" when it has none or the call fails).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "DWebView";

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers object's @JavascriptInterface methods under namespace (null: the unnamed one). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) namespaces.put(namespace == null ? "" : namespace, object);
    }

    /** The entry point a page's script calls. */
    public final class Bridge {
        @JavascriptInterface
        public String call(String method, String args, String callback) {
            int dot = method == null ? -1 : method.lastIndexOf('.');
            String namespace = dot < 0 ? "" : method.substring(0, dot);
            String name = dot < 0 ? method : method.substring(dot + 1);
            Object target = namespaces.get(namespace);
            Method m = target == null ? null : find(target.getClass(), name);
            if (m == null) {
                Log.e(TAG, "no bridge method " + method);
                return "";
            }
            try {
                Object data = args == null || args.isEmpty() ? null : new JSONTokener(args).nextValue();
                if (data == JSONObject.NULL) data = null;
                Class<?>[] types = m.getParameterTypes();
                Object ret;
                if (types.length == 2) ret = m.invoke(target, data, new Answer(callback));
                else if (types.length == 1) ret = m.invoke(target, data);
                else ret = m.invoke(target);
                return m.getReturnType() == void.class ? "" : json(ret);
            } catch (InvocationTargetException e) {
                Log.e(TAG, method + " failed", e.getCause());
            } catch (Exception e) {
                Log.e(TAG, method + " failed", e);
            }
            return "";
        }
    }

    /** Prefers (args, handler), then (args), then no arguments. */
    private static Method find(Class<?> type, String name) {
        Method found = null;
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 2 && p[1] == CompletionHandler.class) return m;
            if (p.length == 1 || (p.length == 0 && found == null)) found = m;
        }
        return found;
    }

    private static String json(Object value) {
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped == JSONObject.NULL) return "null";
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString();
    }

    private final class Answer implements CompletionHandler<Object> {
        private final String callback;

        Answer(String callback) { this.callback = callback; }

        @Override
        public void complete(Object retValue) { send(json(retValue)); }

        @Override
        public void complete() { send(""); }

        private void send(String answer) {
            if (callback == null || callback.isEmpty()) return;
            mainHandler.post(() -> evaluateJavascript(callback + "(" + answer + ")", null));
        }
    }
}
