/*
 * Base for screens: a subclass supplies a layout id, and may call showTitleBar once its layout is
 * set.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;

/**
 * Sets the content view from getLayoutResId(), so a subclass can bind its views right after
 * super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the platform onCreate, so a subclass's findViewById calls after
        // super.onCreate find its views.
        setContentView(getLayoutResId());
    }

    /**
     * Shows the shared title bar's title and its back button, which closes the screen.
     */
    protected void showTitleBar(String text) {
        // The layout must contain title and more_back views; otherwise these lookups return null
        // and the calls below fail.
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        View back = findViewById(R.id.more_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
