/*
 * Settings screen for three string preferences in the private "Quran" preferences file: the
 * reciter under qary, the text font under font, and the Arabic font under arabi_font. onCreate
 * reads each stored value and checks the matching radio button. The save button writes the checked
 * choices back, closes the screen and shows a confirmation toast.
 */
package ir.seltania.qur.Mystyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.seltania.qur.R;

public class Settingdialog extends AppCompatActivity {
    public Activity c;
    public Dialog d;
    private TextView dialogtext;
    private SharedPreferences prefs;
    private String qary;
    private String fontname;
    private String arabifontname;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform refuses to change window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);

        RadioButton parhizkar = findViewById(R.id.setting_radio1);
        RadioButton menshavi = findViewById(R.id.setting_radio2);
        RadioButton nabi = findViewById(R.id.setting_radio3);
        RadioButton vazir = findViewById(R.id.setting_radio4);
        RadioButton arabi_nabi = findViewById(R.id.setting_arabi_radio4);
        RadioButton arabi_quran = findViewById(R.id.setting_arabi_radio3);
        RadioButton arabi_vazir = findViewById(R.id.setting_arabi_radio2);
        RadioButton arabi_iran = findViewById(R.id.setting_arabi_radio1);
        RadioButton yekan = findViewById(R.id.setting_radio5);
        Button save=findViewById(R.id.setting_save);

        prefs = getSharedPreferences("Quran", MODE_PRIVATE);
        // With nothing saved, qary is afasy, which is not parhizkar, so the else branch checks
        // menshavi; pressing save then stores menshavi.
        qary = prefs.getString("qary", "afasy");
        fontname = prefs.getString("font", "yekan");
        arabifontname = prefs.getString("arabi_font", "arabi_quran");

        if (qary.equals("parhizkar")){
            parhizkar.setChecked(true);
        }else{
            menshavi.setChecked(true);
        }

        // Any value other than nabi or vazir, including the yekan default, checks the yekan
        // button.
        if (fontname.equals("nabi")){
            nabi.setChecked(true);
        }else if (fontname.equals("vazir")){
            vazir.setChecked(true);
        }else{
            yekan.setChecked(true);
        }

        // A value outside the three named here, such as arabi_iran, falls through to the last
        // branch and checks arabi_iran.
        if (arabifontname.equals("arabi_nabi")){
            arabi_nabi.setChecked(true);
        }else if (arabifontname.equals("arabi_quran")){
            arabi_quran.setChecked(true);
        }else if (arabifontname.equals("arabi_vazir")){
            arabi_vazir.setChecked(true);
        }else{
            arabi_iran.setChecked(true);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs=getSharedPreferences("Quran",MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();

                // The buttons are read only when save is pressed, so the stored strings are the
                // same ones that onCreate compares against on the next visit.
                if (parhizkar.isChecked()){
                    editor.putString("qary","parhizkar");
                }else{
                    editor.putString("qary","menshavi");
                }


                if (nabi.isChecked()){
                    editor.putString("font","nabi");
                }else if (vazir.isChecked()){
                    editor.putString("font","vazir");
                }else{
                    editor.putString("font","yekan");
                }


                // arabi_vazir is tested before arabi_quran, so the first checked button in this
                // order wins; if none of the three is checked, arabi_iran is stored.
                if (arabi_nabi.isChecked()){
                    editor.putString("arabi_font","arabi_nabi");
                }else if (arabi_vazir.isChecked()){
                    editor.putString("arabi_font","arabi_vazir");
                }else if (arabi_quran.isChecked()){
                    editor.putString("arabi_font","arabi_quran");
                }else{
                    editor.putString("arabi_font","arabi_iran");
                }

                // apply updates the in-memory values at once and writes them to disk in the
                // background, so finish and the toast do not wait for the disk.
                editor.apply();
                finish();
                // The application context is used so the toast still shows after finish has closed
                // this activity.
                Toast.makeText(getApplicationContext(),"تنظیمات با موفقیت ذخیره شد",Toast.LENGTH_LONG).show();


            }
        });

    }
}
