/*
 * Shows one image whose URI is taken from the fragment arguments by
 * WordResourceViewFragmentManager. The image is set once, right after the view is created.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.velnemex.auslantutor_froyo.app.WordResourceViewFragmentManager;
import com.velnemex.auslantutor_froyo.app.databinding.ImageViewLayoutBinding;

public class ImageViewFragment extends Fragment {

    private ImageViewLayoutBinding binding;
    /**
     * Bound in onCreateView and used only by setupImageView, which must run after it.
     */
    ImageView imageView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = ImageViewLayoutBinding.inflate(inflater);
        LinearLayout rootLayout = binding.getRoot();

        imageView = binding.imageView;
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupImageView();
    }

    public void setupImageView() {
        Uri mediaUri = WordResourceViewFragmentManager.getMediaUri(getArguments());
        // The ImageView loads the URI itself, so decoding happens on the calling thread, here the
        // main thread.
        imageView.setImageURI(mediaUri);
    }
}
