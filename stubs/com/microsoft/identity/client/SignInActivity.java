// Stand-in for MSAL's interactive sign-in page (its browser/authorization activity): the user types the account (login hint) and signs in or cancels.
package com.microsoft.identity.client;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignInActivity extends Activity {
    static final String EXTRA_LOGIN_HINT = "com.microsoft.identity.client.loginHint";
    static final String EXTRA_ACCOUNT_FIXED = "com.microsoft.identity.client.accountFixed";
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("Sign in to your account");
        title.setTextSize(24);
        EditText account = new EditText(this);
        account.setId(android.R.id.edit);
        account.setHint("Email or username");
        account.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        account.setSingleLine(true);
        account.setText(getIntent().getStringExtra(EXTRA_LOGIN_HINT));
        account.setEnabled(!getIntent().getBooleanExtra(EXTRA_ACCOUNT_FIXED, false));
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        // Sign-in finishes with whatever text the field holds, and no password or other credential
        // is asked for or checked, whereas MSAL's real interactive flow signs the user in through
        // a Microsoft identity platform web page.
        signIn.setOnClickListener(v -> finishWith(account.getText().toString()));
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(null));
        root.addView(title);
        root.addView(account, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(signIn);
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finishWith(null);
    }

    @Override
    protected void onDestroy() {
        if (!done && isFinishing()) {
            PublicClientApplication.completeInteractive(null);
        }
        super.onDestroy();
    }

    private void finishWith(String username) {
        done = true;
        PublicClientApplication.completeInteractive(username);
        finish();
    }
}
