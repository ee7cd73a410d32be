/*
 * Shows ten tappable images and opens a full-image screen for the one tapped. Each click handler
 * writes an index from 0 to 9 into the static field FragmentFullImage.pageCounter. It then swaps a
 * new FragmentFullImage into the activity's R.id.contents container. The index travels through
 * that shared static field instead of fragment arguments, so it must be written before the
 * transaction is committed. The last tap decides the value the field holds.
 */
package com.sytenix.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Holds no state of its own; the only value it passes on is the static counter set in each
 * handler.
 */
public class MainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice and fail.
        View view = inflater.inflate(R.layout.frg_main, container, false);

        // Ids imageView1 to imageView10 must all exist in frg_main; findViewById returns null for
        // a missing id, and the matching setOnClickListener call below would then throw a
        // NullPointerException.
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

        // The ten handlers differ only in the index written: imageViewN sets pageCounter to N
        // minus 1, so imageView1 gives 0 and imageView10 gives 9.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before the new fragment is created and committed, so the field already
                // holds 0 when that fragment's lifecycle runs.
                FragmentFullImage.pageCounter = 0;
                // replace removes whatever fragment currently sits in R.id.contents, and
                // addToBackStack records the change so Back restores this grid; commit is
                // asynchronous, so the swap happens on a later pass of the main thread.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();


            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 1;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 2;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 3;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 4;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 5;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 6;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 7;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFullImage.pageCounter = 8;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });

        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highest index written by this fragment; any reader of pageCounter must accept 0
                // through 9.
                FragmentFullImage.pageCounter = 9;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contents, new FragmentFullImage()).addToBackStack("").commit();

            }
        });


        // The returned view becomes this fragment's root, and the listeners set above stay bound
        // to its child images.
        return view;
    }


}
