package com.taldezo.locationchangerfor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.google.firebase.crash.FirebaseCrash;
import com.hololo.tutorial.library.Step;
import com.hololo.tutorial.library.StepFragment;
import com.hololo.tutorial.library.TutorialActivity;

/**
 * Tutorial screen that adds one step for each required setting that is still off. Button clicks
 * come back through onButtonClicked, which tells the steps apart only by button text.
 */
public class Instructions extends TutorialActivity implements StepFragment.OnButtonClickedListener {
    public final static String EXTRA_SHOW_DEVELPORE_OPTION_ENABLE =
            "EXTRA_SHOW_DEVELPORE_OPTION_ENABLE";
    public final static String EXTRA_SHOW_MOCK_SETTINGS =
            "EXTRA_SHOW_MOCK_SETTINGS";
    Button gotIt;
    Button watchVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrash.log(this.getClass().getSimpleName() + "opening...");
        Intent intent=getIntent();
        SharedPreferences pre = this.getApplication().getSharedPreferences("coordinates", MODE_PRIVATE);

        // Marks the first launch as done as soon as this screen opens. MainActivity reads the same
        // "coordinates" file and key, so later launches open this screen only when a setting is
        // off.
        pre.edit().putBoolean("firstTime",false).apply();
        try{
            // Defaults to true, so a launch without extras still shows the developer-option step.
            // The mock settings step defaults to false.
            if (intent.getBooleanExtra(EXTRA_SHOW_DEVELPORE_OPTION_ENABLE,true)){

                show_Instructons_fragment("Enable Developer Option",
                        "1. Go to Settings > About Phone \n2.Tap Build number seven (7) times \n3. Done",
                        "#FF0957","setting",R.drawable.t1);

                }


            // Above API 22 the user picks one mock location app. On older versions it is a single
            // global switch, so each case gets its own text and image.
            if(intent.getBooleanExtra(EXTRA_SHOW_MOCK_SETTINGS,false)){

                // phone setting

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                show_Instructons_fragment("Select mock locations App",
                        "1. Go to Settings > Developer options. \n2.Enable 'Select mock locations app' \n3. chose snap map fake location \n4. Done " +
                                "\n" +
                                " Tip : if snap map fake loction not listed in mocking apps  pressed the home button to send app background then try again ",

                        "#00D4BA","mock locations setting",R.drawable.t3a);
                else
                    show_Instructons_fragment("Allow mock locations",
                            "1. Go to Settings > Developer options. \n2.Enable 'Allow mock locations' \n3. You are ready to fake your location Done",
                            "#00D4BA","mock locations setting",R.drawable.t2);
            }

            // draw over apps permisstion

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The overlay step is added only while the permission is missing. It is never
                // added below API 23.
                if (!Settings.canDrawOverlays(this)) {

                    show_Instructons_fragment("Allow display over other apps",
                            "1.choose snap map fake location app \n2. Enable 'Allow display over other apps' \n3. Done",
                            "#1098FE", "open Overlays setting ",R.drawable.t3);
                    }
            }

        }catch (Exception ex){
            // If building any step fails, this falls back to a plain layout so the activity still
            // shows something.
            FirebaseCrash.report(new Exception("crash happend during instruction screen "));
            setContentView(R.layout.activity_instructions);
        }

    }



    @Override
    public void onButtonClicked(View view) {
        // This title, including its trailing space, must match the button title passed for the
        // overlay step. Any other button opens general Settings.
        if (!((Button)view).getText().toString().equalsIgnoreCase("open Overlays setting ")) {
            // first two follow same rool




            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // Request code 101 identifies this launch.
                startActivityForResult(myIntent,101);
            }
        }

    }

    /**
     * BackgroundColor must be a string Color.parseColor accepts, such as "#FF0957". Anything else
     * throws IllegalArgumentException, which ends up in the catch block in onCreate.
     */
    private void show_Instructons_fragment(String title,String Content ,String BackgroundColor,String ButtonTitle,int mDrawable){
        addFragment(new Step.Builder().setTitle(title)
                .setContent(Content)
                .setBackgroundColor(Color.parseColor(BackgroundColor)) // int background color
                .setDrawable(mDrawable)
                .setButtonTitle(ButtonTitle)
                .build());
    }

}
