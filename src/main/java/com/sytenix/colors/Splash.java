/*
 * Launch screen that shows a title in the user's saved language for about 2.5 seconds and then
 * moves on to MainActivity. It reads the language name stored under "language_name" in the
 * "Shared_Preferences" file. A chain of exact string comparisons maps that name to a title written
 * in the same language, and the title is put into textView1. A countdown then starts, and its
 * finish launches the main activity and closes this one.
 */
package com.sytenix.colors;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

public class Splash extends Activity {
    /**
     * Title chosen in onCreate; it stays null when a stored name is non-empty but matches none of
     * the branches.
     */
    String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        // Same file and key that fragment_home.setHeading reads, so both screens follow one stored
        // choice.
        SharedPreferences preferences = getSharedPreferences("Shared_Preferences", MODE_PRIVATE);
        // A missing key yields the empty default, which sends control to the else branch below.
        String language = preferences.getString("language_name", "");


        // Empty text and the literal text "null" are both treated as no choice; for example, a
        // stored "null" ends with "English" on screen.
        if(!language.isEmpty() && !language.equals("null")) {

            if (!language.isEmpty())
            {
                // Comparisons are exact and case-sensitive: "English" matches but "english" does
                // not, and lowercase keys such as "malay" and "français" must be stored in exactly
                // that form.
                if (language.equals("中文"))
                {
                    selectedLanguage = "顏色名稱";
                }
                else if (language.equals("Español"))
                {
                    selectedLanguage = "Nombre de los colores";

                }
                else if (language.equals("English"))
                {
                    selectedLanguage = "Name of colors";

                }
                else if (language.equals("हिंदी"))
                {
                    selectedLanguage = "रंगों का नाम";

                }
                else if (language.equals("العربية"))
                {
                    selectedLanguage = "اسم الألوان";
                }

                else if (language.equals("Português"))
                {
                    selectedLanguage = "Nome das cores";

                }

                else if (language.equals("বাংলা"))
                {
                    selectedLanguage = "রঙের নাম";

                }

                else if (language.equals("русский"))
                {
                    selectedLanguage = "Наименование цветов";

                }

                else if (language.equals("日本語"))
                {
                    selectedLanguage = "色の名前";

                }
                else if (language.equals("اردو"))
                {
                    selectedLanguage = "رنگوں کے نام";

                }
                else if (language.equals("français"))
                {
                    selectedLanguage = "Nom des couleurs";

                }

                else if (language.equals("پښتو"))
                {
                    selectedLanguage = "د رنګونو نوم";

                }

                else if (language.equals("فارسی"))
                {
                    selectedLanguage = "نام رنگ ها";

                }

                else if (language.equals("malay"))
                {
                    selectedLanguage = "nama warna";

                }

                else if (language.equals("Jawa"))
                {
                    selectedLanguage = "Jeneng werna";

                }

                else if (language.equals("Deutsche"))
                {
                    selectedLanguage = "Name der Farben";

                }

                else if (language.equals("한국어"))
                {
                    selectedLanguage = "색상 이름";

                }
                else if (language.equals("Türk"))
                {
                    selectedLanguage = "Renklerin adı";

                }

                else if (language.equals("தமிழ்"))
                {
                    selectedLanguage = "நிறங்கள் பெயர்";

                }

                else if (language.equals("tiếng việt"))
                {
                    selectedLanguage = "Tên màu";

                }




            }
        }

        else
        {
            // Fallback when nothing usable was saved; the view shows the word English itself.
            selectedLanguage="English";
        }



        // Works only because setContentView(R.layout.splash) ran first; before that, findViewById
        // would return null.
        TextView textView = findViewById(R.id.textView1);
        textView.setText(selectedLanguage);




        // Runs 2500 ms in total with a tick every 1000 ms; onTick is empty, so only onFinish has
        // an effect.
        new CountDownTimer(2500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent i = new Intent(Splash.this, MainActivity.class);

                startActivity(i);
                // finish removes the splash from the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();
            }
        }.start();
    }
}
