/*
 * Home fragment that inflates the activity_main layout and wires a tap on its first image to a
 * full-image screen. It also holds a static table of ten drawable ids named after colours. A
 * setHeading method reads the saved language name, with English as the fallback. The tap handler
 * follows the same pattern as MainFragment: it writes the index into the static
 * FragmentFullImage.pageCounter, then replaces R.id.contents with a new FragmentFullImage on the
 * back stack.
 */
package com.sytenix.colors;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class fragment_home extends Fragment {

    /**
     * Public and static, so it is reachable without an instance; it has ten entries at indices 0
     * to 9, the same range the click handlers write to pageCounter, with red at 0 and purple at 9.
     */
    public static Integer[] imageIDs = {
            R.drawable.red,
            R.drawable.green,
            R.drawable.blue,
            R.drawable.black,
            R.drawable.yellow,
            R.drawable.pink,
            R.drawable.orange,
            R.drawable.brown,
            R.drawable.white,
            R.drawable.purple

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view   = inflater.inflate(R.layout.activity_main, container, false);
        // Handlers are attached right after inflation, before the view is returned and shown.
        HomeInfo(view);

        return view;
    }


    /**
     * Looks up ten image views by id but attaches a click handler to imageView1 only; every id
     * must still exist in the layout for the lookups to return views.
     */
    public void HomeInfo(View view)
    {

        ImageView imageView1 = view.findViewById(R.id.imageView1);
        ImageView imageView2 = view.findViewById(R.id.imageView2);
        ImageView imageView3 = view.findViewById(R.id.imageView3);
        ImageView imageView4 = view.findViewById(R.id.imageView4);
        ImageView imageView5 = view.findViewById(R.id.imageView5);
        ImageView imageView6 = view.findViewById(R.id.imageView6);
        ImageView imageView7 = view.findViewById(R.id.imageView7);
        ImageView imageView8 = view.findViewById(R.id.imageView8);
        ImageView imageView9 = view.findViewById(R.id.imageView9);
        ImageView imageView10 = view.findViewById(R.id.imageView10);

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Index 0, the same value imageView1 writes in MainFragment.
                FragmentFullImage.pageCounter = 0;
                FragmentFullImage fragmentFullImage = new FragmentFullImage();
                // getFragmentManager returns the manager this fragment was added to, so the
                // replace acts on that manager's R.id.contents container.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.contents, fragmentFullImage);
                // A null back-stack name is allowed; Back still pops this entry and restores the
                // home view.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });


    }


    /**
     * Reads the saved language name and substitutes "English" when the key is missing or empty, so
     * the comparisons below always get a non-empty value.
     */
    public void setHeading()
    {

        SharedPreferences preferences = getActivity().getSharedPreferences("Shared_Preferences", Context.MODE_PRIVATE);
        String language = preferences.getString("language_name", "");

        if(language.isEmpty())
        {
            language = "English";
        }

        if(!language.isEmpty()) {

            // Each branch compares exact, case-sensitive text, using the same names that Splash
            // recognises.
            if (language.equals("中文")) {

            }
            else if (language.equals("Español")) {


            } else if (language.equals("English")) {


            } else if (language.equals("हिंदी")) {


            } else if (language.equals("العربية")) {

            } else if (language.equals("Português")) {


            } else if (language.equals("বাংলা")) {


            } else if (language.equals("русский")) {


            } else if (language.equals("日本語")) {


            } else if (language.equals("اردو")) {


            } else if (language.equals("français")) {


            } else if (language.equals("پښتو")) {


            } else if (language.equals("فارسی")) {


            } else if (language.equals("malay")) {


            } else if (language.equals("Jawa")) {


            } else if (language.equals("Deutsche")) {


            } else if (language.equals("한국어")) {


            } else if (language.equals("Türk")) {


            } else if (language.equals("தமிழ்")) {


            } else if (language.equals("tiếng việt")) {


            }

        }
    }

}
