/*
 * Entry menu reached from the splash screen. It shows activity_main_entry and opens the player or
 * the tuner screen from its two buttons.
 */
package com.evtavan.violinplayer.startup;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.view.View;

import com.evtavan.violinplayer.R;
import com.evtavan.violinplayer.player.LingXinPlayerActivity;
import com.evtavan.violinplayer.tuner.LingXinTunerActivity;

public class LingXinMainActivity extends BaseActivity {

    /**
     * Private, so it does not override the base method and runs after it. It replaces the base
     * two-second explode enter transition with a one-second fade and adds a one-second slide as
     * the return transition. The base explode exit transition stays.
     */
    private void setupTransitions() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransitions();
        setContentView(R.layout.activity_main_entry);

        findViewById(R.id.entry_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LingXinMainActivity.this, LingXinPlayerActivity.class));
            }
        });
        findViewById(R.id.entry_tuner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LingXinMainActivity.this, LingXinTunerActivity.class));
            }
        });

    }
}
