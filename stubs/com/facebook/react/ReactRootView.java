// Stand-in for React Native's ReactRootView: shows the started component, whether its bundle loaded and its props, and takes JavaScript calls to native modules typed by the user (no JS engine runs).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactRootView extends LinearLayout {
    private final TextView content;
    private final TextView result;
    private final EditText call;
    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setId(android.R.id.text1);
        call = new EditText(context);
        call.setId(android.R.id.edit);
        call.setHint("JavaScript call: Module.method(args)");
        result = new TextView(context);
        result.setId(android.R.id.text2);
        Button run = new Button(context);
        run.setId(android.R.id.button1);
        run.setText("Run");
        run.setOnClickListener(v -> reactInstanceManager.callNativeModule(call.getText().toString(), text -> post(() -> result.setText(text))));
        addView(call, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(run);
        addView(result);
        addView(content);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        reactInstanceManager.createReactContext();
        String props;
        try {
            props = String.valueOf(toJson(initialProperties));
        } catch (JSONException e) {
            props = e.toString();
        }
        // Unlike React Native, which renders the component's JavaScript UI here, this stub only
        // shows the module name, bundle status and props as text.
        content.setText("React Native app " + moduleName + "\n" + reactInstanceManager.getBundleStatus() + "\nProps: " + props);
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                json.put(key, toJson(bundle.get(key)));
            }
            return json;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
