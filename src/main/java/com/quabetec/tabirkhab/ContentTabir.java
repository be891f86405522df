/*
 * Shows one Tabir passed as the "Tabir" extra, with getTabir as the header and getContent as
 * justified body text, both in the Font.ttf asset font. PTAManager is given the Banner view and
 * asked for an interstitial when the screen opens and again after each share. The share button
 * sends plain text through a chooser, and the back button runs the activity's back handling.
 */
package com.quabetec.tabirkhab;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class ContentTabir extends AppCompatActivity {
    TextView header;
    ProgressBar prog;
    String title;
    JustifiedTextView txt;
    Tabir data;
    Typeface fontY;
    ImageView share, back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_tabir);

        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));
        fontY = Typeface.createFromAsset(getApplicationContext().getAssets(), "Font.ttf");
        PTAManager.getInstance(this).showPTAManagerInterstitialAd(); //Show interstitial ad


        header = findViewById(R.id.header);
        txt = findViewById(R.id.txt);
        share = findViewById(R.id.share);
        back = findViewById(R.id.backpress);

        prog = findViewById(R.id.prog);

        // The extras must hold a Tabir under "Tabir"; if the extras are missing this throws a
        // NullPointerException, and a value of another type makes the cast throw.
        data = (Tabir) getIntent().getExtras().get("Tabir"); //Get data from the intent extras

        header.setText(data.getTabir());
        header.setTypeface(fontY);
        txt.setTypeface(fontY);
        txt.setText(data.getContent());

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = data.getContent();
                // Math.min keeps the substring in range: content of 25 characters is shared whole,
                // while content of 200 characters gives its first 60, followed by "...".
                String shortText = content.substring(0, Math.min(60, content.length()));

                // The trailer is fixed text that ends with this app's package name, so it changes
                // with each build's package name.
                String languagePack = "دریافت اپلیکیشن از لینک زیر:\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();

                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, " تعبیر خواب « " + data.getTabir()+"»\n"+shortText+"...\n"+ languagePack);
                startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری متن با..."));
                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls AppCompatActivity's back handling, which by default finishes this screen.
                ContentTabir.super.onBackPressed();
            }
        });
    }
}
