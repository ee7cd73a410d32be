/*
 * Shows ten colour swatches in a swipeable pager with a label naming the current colour, and
 * speaks that name when the speaker is tapped. On view creation it applies the language stored in
 * shared preferences to the activity's resources, so labels load in that language. It also starts
 * a check for text-to-speech voice data and opens the page at pageCounter. A passing check creates
 * the speech engine in onActivityResult, and a failing one opens the engine's installer. A tap
 * sends the label to speakText, which plays a bundled recording for some names and hands the rest
 * to the engine.
 */
package com.sytenix.colors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eftimoff.viewpagertransformers.AccordionTransformer;

import java.util.Locale;

public class FragmentFullImage extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * Swatch drawables in page order; index i here must match branch i in setTextAndColor, e.g.
     * index 8 is the white drawable and its label gets black text.
     */
    private static Integer[] imageIDs = {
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
    /**
     * Static, so the value outlives any one fragment instance; onCreateView reads it to pick both
     * the starting page and its label.
     */
    public static int pageCounter = 0;
    TextView full_img_color_tv;
    ViewPager mpager;
    private TextToSpeech tts;
    ImageView speaker;
    /**
     * Player for the latest bundled recording; speakText releases it before creating the next one,
     * and onDestroy releases the last.
     */
    MediaPlayer mp;

    /**
     * Written by setLocale; holds the code of the most recently matched language name.
     */
    public String languageCode;
    /**
     * Request code that lets onActivityResult recognise the voice-data check's answer.
     */
    private int MY_CHECK_DATA = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.full_image, container, false);

        // The interstitial held by MainActivity is shown only if it is already loaded, and then
        // not again while MainActivity.isDisplay stays true.
        if (MainActivity.mInterstitialAd != null) {
            if (MainActivity.isDisplay == false) {
                MainActivity.mInterstitialAd.show(getActivity());
                MainActivity.isDisplay = true;
            }
        }


        // Asks the system speech engine whether voice data is installed; the answer arrives later
        // through onActivityResult under MY_CHECK_DATA, and tts stays unset until then.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, MY_CHECK_DATA);

        // Must run before any label is read, because setTextAndColor pulls its strings from these
        // resources; done later, the first label would show in the previous language.
        // Locale.setDefault also changes the default locale for the whole process.
        Locale locale = new Locale(setLocale());
        Locale.setDefault(locale);
        Configuration config = getActivity().getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());


        full_img_color_tv = view.findViewById(R.id.full_img_color_tv);
        mpager = view.findViewById(R.id.mpager_single_view);
        // Each page is built from pager_item and the drawable at the same index; the accordion
        // transformer animates the swipe between pages.
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getActivity());
        mpager.setAdapter(adapter);
        mpager.setPageTransformer(true, new AccordionTransformer());

        // The page listener is not attached yet, so this jump fires no onPageSelected; the label
        // is therefore set explicitly on the next line.
        mpager.setCurrentItem(pageCounter);

        setTextAndColor(pageCounter);

        speaker = view.findViewById(R.id.speaker);

        speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Speaks whatever the label currently shows, so the route taken in speakText
                // depends on both the page and the chosen language.
                speakText(full_img_color_tv.getText().toString());
            }
        });

        // Keeps the label in step with swipes; the selected position indexes both imageIDs and the
        // branches of setTextAndColor.
        mpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setTextAndColor(i);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == MY_CHECK_DATA) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                // A recreated view checks again; the engine from the earlier check is freed first.
                if (tts != null) {
                    tts.shutdown();
                }
                // The fragment itself is the init listener; onInit receives the status, but
                // nothing else waits on it.
                tts = new TextToSpeech(getActivity(), this);

            } else {

                // No voice data: the user is sent to the engine's installer, and tts keeps
                // whatever value it had, so names without a recording go unspoken until a later
                // check passes.
                Intent installIntent = new Intent();
                installIntent
                        .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    @Override
    public void onDestroy() {

        // Stops speech and frees the engine bound in onActivityResult, and the last player. The
        // null checks cover a check that never passed and a recording never played.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    /**
     * Static nested class, so it keeps no reference to the fragment; it reads only the shared
     * imageIDs array and the context it was given.
     */
    private static class ScreenSlidePagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        private ScreenSlidePagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per drawable, so ten pages with positions 0 to 9.
            return imageIDs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views returned by instantiateItem; the cast assumes the root of
            // pager_item is a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching, so the view is added to the container exactly once,
            // below; it is also the key object handed back to the pager.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container,
                    false);


            TouchImageView imageView = itemView
                    .findViewById(R.id.imageView);

            imageView.setImageResource(imageIDs[position]);

            // The pager expects instantiateItem itself to add the page to the container;
            // destroyItem undoes this.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called for pages the pager no longer keeps near the current one; removing the view
            // balances the add in instantiateItem.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Sets the localized colour name for a page index. Every page uses white text except index 8,
     * the white drawable, which uses black. An index outside 0 to 9 leaves the label as it was.
     */
    private void setTextAndColor(int i) {
        if (i == 0) {
            full_img_color_tv.setText(getResources().getString(R.string.red));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 1) {
            full_img_color_tv.setText(getResources().getString(R.string.green));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 2) {
            full_img_color_tv.setText(getResources().getString(R.string.blue));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 3) {
            full_img_color_tv.setText(getResources().getString(R.string.black));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 4) {
            full_img_color_tv.setText(getResources().getString(R.string.yellow));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 5) {
            full_img_color_tv.setText(getResources().getString(R.string.pink));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 6) {
            full_img_color_tv.setText(getResources().getString(R.string.orange));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 7) {
            full_img_color_tv.setText(getResources().getString(R.string.brown));
            full_img_color_tv.setTextColor(Color.WHITE);
        } else if (i == 8) {
            full_img_color_tv.setText(getResources().getString(R.string.white));
            full_img_color_tv.setTextColor(Color.BLACK);
        } else if (i == 9) {
            full_img_color_tv.setText(getResources().getString(R.string.purple));
            full_img_color_tv.setTextColor(Color.WHITE);
        }
    }

    /**
     * No work is done at init and the status is not checked; speakText sets the engine's language
     * on each call instead.
     */
    @Override
    public void onInit(int status) {
    }

    /**
     * Turns the name saved under language_name into a language code by exact, case-sensitive
     * match, e.g. a stored "Español" gives "es" and "English" gives "en". A missing or empty
     * value, or the literal text "null", gives "en". A name that matches no branch returns
     * whatever languageCode already held.
     */
    public String setLocale() {
        // The same private preference file that Global reads and writes.
        SharedPreferences preferences = this.getActivity().getSharedPreferences("Shared_Preferences", Activity.MODE_PRIVATE);
        String language_name = preferences.getString("language_name", "");
        if (language_name.isEmpty() || language_name.equals("null")) {
            languageCode = "en";
        } else if (!language_name.isEmpty()) {
            if (language_name.equals("中文")) {
                languageCode = "zh";
            } else if (language_name.equals("Español")) {
                languageCode = "es";
            } else if (language_name.equals("English")) {
                languageCode = "en";
            } else if (language_name.equals("\u0939\u093f\u0902\u0926\u0940")) {
                languageCode = "hi";
            } else if (language_name.equals("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")) {
                languageCode = "ar";
            } else if (language_name.equals("Português")) {
                languageCode = "pt";
            } else if (language_name.equals("\u09ac\u09be\u0982\u09b2\u09be")) {
                languageCode = "bn";
            } else if (language_name.equals("русский")) {
                languageCode = "ru";
            } else if (language_name.equals("日本語")) {
                languageCode = "ja";
            } else if (language_name.equals("\u0627\u0631\u062f\u0648")) {
                languageCode = "ur";
            } else if (language_name.equals("français")) {
                languageCode = "fr";
            } else if (language_name.equals("\u067e\u069a\u062a\u0648")) {
                languageCode = "ps";
            } else if (language_name.equals("\u0641\u0627\u0631\u0633\u06cc")) {
                languageCode = "fa";
            } else if (language_name.equals("malay")) {
                languageCode = "ms";
            } else if (language_name.equals("Jawa")) {
                languageCode = "jv";
            } else if (language_name.equals("Deutsche")) {
                languageCode = "de";
            } else if (language_name.equals("한국어")) {
                languageCode = "ko";
            } else if (language_name.equals("Türk")) {
                languageCode = "tr";
            } else if (language_name.equals("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")) {
                languageCode = "ta";
            } else if (language_name.equals("tiếng việt")) {
                languageCode = "vi";
            }
        }
        return languageCode;
    }


    // Arabic, Pashto and Farsi colour names play bundled recordings; everything else goes to TTS.
    public void speakText(String speechText) {

        // Names that have a bundled recording; the branches below pick an ar_, ps_ or fa_ raw
        // resource by exact match, so a name added here needs a branch there as well.
        if (speechText.equals("\u0623\u064e\u062d\u0652\u0645\u064e\u0631") || speechText.equals("\u0623\u064e\u062e\u0652\u0636\u064e\u0631") || speechText.equals("\u0623\u064e\u0632\u0652\u0631\u064e\u0642") ||
                speechText.equals("\u0623\u064e\u0633\u0652\u0648\u064e\u062f") || speechText.equals("\u0623\u064e\u0635\u0652\u0641\u064e\u0631") || speechText.equals("\u0632\u064e\u0647\u0652\u0631\u0650\u06cc") ||
                speechText.equals("\u0623\u0631\u062c\u0648\u0627\u0646\u06cc") || speechText.equals("\u0628\u064f\u0646\u0652\u06cc") || speechText.equals("\u0623\u064e\u0628\u0652\u064a\u064e\u0636") ||
                speechText.equals("\u0628\u064f\u0631\u0652\u062a\u064f\u0642\u064e\u0627\u0644\u0650\u06cc") || speechText.equals("\u0633\u0648\u0631") || speechText.equals("\u0634\u064a\u0646") ||
                speechText.equals("\u0627\u0633\u0645\u0627\u0646\u06cc") || speechText.equals("\u062a\u0648\u0631") || speechText.equals("\u0632\u064a\u0693") ||
                speechText.equals("\u06ab\u0644\u0627\u0628\u06cc") || speechText.equals("\u0646\u0627\u0631\u0646\u062c\u06cc") || speechText.equals("\u0646\u0633\u0648\u0627\u0631\u06cc") ||
                speechText.equals("\u0633\u067e\u064a\u0646") || speechText.equals("\u0627\u0631\u063a\u0648\u0627\u0646\u06cc") || speechText.equals("\u0642\u0631\u0645\u0632") ||
                speechText.equals("\u0633\u0628\u0632") || speechText.equals("\u0622\u0628\u06cc") || speechText.equals("\u0633\u06cc\u0627\u0647") ||
                speechText.equals("\u0632\u0631\u062f") || speechText.equals("\u0635\u0648\u0631\u062a\u06cc") || speechText.equals("\u0628\u0646\u0641\u0634\u06cc") ||
                speechText.equals("\u0642\u0647\u0648\u0647\u0627\u06cc") || speechText.equals("\u0633\u0641\u0650\u06cc\u062f") || speechText.equals("\u0646\u064e\u0627\u0631\u0646\u062c\u06cc")) {

            // Frees the previous recording before creating the next, so repeated taps hold at most
            // one player.
            if (mp != null) {
                mp.release();
                mp = null;
            }

            try {

                if (speechText.equals("\u0623\u064e\u062d\u0652\u0645\u064e\u0631")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_red);
                } else if (speechText.equals("\u0623\u064e\u062e\u0652\u0636\u064e\u0631")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_green);
                } else if (speechText.equals("\u0623\u064e\u0632\u0652\u0631\u064e\u0642")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_blue);
                } else if (speechText.equals("\u0623\u064e\u0633\u0652\u0648\u064e\u062f")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_black);
                } else if (speechText.equals("\u0623\u064e\u0635\u0652\u0641\u064e\u0631")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_yellow);
                } else if (speechText.equals("\u0632\u064e\u0647\u0652\u0631\u0650\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_pink);
                } else if (speechText.equals("\u0623\u0631\u062c\u0648\u0627\u0646\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_purple);
                } else if (speechText.equals("\u0628\u064f\u0646\u0652\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_brown);
                } else if (speechText.equals("\u0623\u064e\u0628\u0652\u064a\u064e\u0636")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_white);
                } else if (speechText.equals("\u0628\u064f\u0631\u0652\u062a\u064f\u0642\u064e\u0627\u0644\u0650\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ar_orange);
                } else if (speechText.equals("\u0633\u0648\u0631")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_red);
                } else if (speechText.equals("\u0634\u064a\u0646")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_green);
                } else if (speechText.equals("\u0627\u0633\u0645\u0627\u0646\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_blue);
                } else if (speechText.equals("\u062a\u0648\u0631")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_black);
                } else if (speechText.equals("\u0632\u064a\u0693")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_yellow);
                } else if (speechText.equals("\u06ab\u0644\u0627\u0628\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_pink);
                } else if (speechText.equals("\u0627\u0631\u063a\u0648\u0627\u0646\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_purple);
                } else if (speechText.equals("\u0646\u0633\u0648\u0627\u0631\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_brown);
                } else if (speechText.equals("\u0633\u067e\u064a\u0646")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_white);
                } else if (speechText.equals("\u0646\u0627\u0631\u0646\u062c\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.ps_orange);
                } else if (speechText.equals("\u0642\u0631\u0645\u0632")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_red);
                } else if (speechText.equals("\u0633\u0628\u0632")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_green);
                } else if (speechText.equals("\u0622\u0628\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_blue);
                } else if (speechText.equals("\u0633\u06cc\u0627\u0647")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_black);
                } else if (speechText.equals("\u0632\u0631\u062f")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_yellow);
                } else if (speechText.equals("\u0635\u0648\u0631\u062a\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_pink);
                } else if (speechText.equals("\u0628\u0646\u0641\u0634\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_purple);
                } else if (speechText.equals("\u0642\u0647\u0648\u0647\u0627\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_brown);
                } else if (speechText.equals("\u0633\u0641\u0650\u06cc\u062f")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_white);
                } else if (speechText.equals("\u0646\u064e\u0627\u0631\u0646\u062c\u06cc")) {
                    mp = MediaPlayer.create(getActivity(), R.raw.fa_orange);
                }
                // Any failure, including a null player when create cannot load the resource, ends
                // in the catch and shows the exception text as a short toast rather than
                // propagating.
                mp.start();
            } catch (Exception e) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (tts != null) {
            // Until the voice-data check has passed there is no engine, and the tap does nothing.
            // Re-applied on every tap, so TTS follows the locale set when the view was created.
            tts.setLanguage(getResources().getConfiguration().locale);
            // QUEUE_FLUSH drops anything still being spoken, so a quick second tap replaces the
            // first name instead of queueing behind it.
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

}
