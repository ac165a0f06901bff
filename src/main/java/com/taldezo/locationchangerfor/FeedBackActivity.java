/*
 * Collects a feedback message and passes it to a mail app. On the send click, a blank message gets
 * only a toast; otherwise an ACTION_SENDTO intent carries the app name plus " feedback" as subject
 * and the message as body.
 */
package com.taldezo.locationchangerfor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Lets the user write feedback and send it by e-mail.
 */
public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        final EditText message = findViewById(R.id.feedback_message);
        findViewById(R.id.send_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes a message of only spaces count as empty, so the check below
                // refuses it.
                String text = message.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(FeedBackActivity.this, "Please write your feedback first", Toast.LENGTH_LONG).show();
                    return;
                }
                // A mailto: URI with no address leaves the choice of recipient to the mail app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(intent);
            }
        });
    }
}
