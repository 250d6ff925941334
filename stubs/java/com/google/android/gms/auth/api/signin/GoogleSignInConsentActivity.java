// Stand-in for the Play services consent screen that GoogleSignIn.requestPermissions opens (see GoogleSignIn).
// Lists the requested scopes; "Allow" (android.R.id.button1) records the consent and answers RESULT_OK,
// "Deny" (android.R.id.button2) or back answers RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoogleSignInConsentActivity extends Activity {
    static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] scopes = getIntent().getStringArrayExtra(EXTRA_SCOPES);

        TextView text = new TextView(this);
        text.setText("Allow this app to read:\n" + String.join("\n", scopes));
        Button allow = new Button(this);
        allow.setId(android.R.id.button1);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            GoogleSignIn.consent(scopes);
            setResult(RESULT_OK);
            finish();
        });
        Button deny = new Button(this);
        deny.setId(android.R.id.button2);
        deny.setText("Deny");
        deny.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(allow);
        layout.addView(deny);
        setContentView(layout);
    }
}
