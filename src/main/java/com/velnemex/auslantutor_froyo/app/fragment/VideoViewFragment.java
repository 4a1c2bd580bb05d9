/*
 * Plays one video whose URI is taken from the fragment arguments by
 * WordResourceViewFragmentManager. Once the view exists, it attaches playback controls, keeps the
 * screen awake, and starts playing straight away.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.velnemex.auslantutor_froyo.app.WordResourceViewFragmentManager;
import com.velnemex.auslantutor_froyo.app.databinding.VideoViewLayoutBinding;

public class VideoViewFragment extends Fragment {

    private VideoViewLayoutBinding binding;
    VideoView videoView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = VideoViewLayoutBinding.inflate(inflater);
        LinearLayout rootLayout = binding.getRoot();

        videoView = binding.videoView;
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupVideoView();
    }

    public void setupVideoView() {
        MediaController mediaController = new MediaController(getActivity());
        // Anchoring to the video view places the playback controls over it.
        mediaController.setAnchorView(videoView);

        videoView.setMediaController(mediaController);
        // Stops the screen from sleeping while this view is visible during playback.
        videoView.setKeepScreenOn(true);

        Uri mediaUri = WordResourceViewFragmentManager.getMediaUri(getArguments());
        // The URI must be set before start, or there is nothing to play.
        videoView.setVideoURI(mediaUri);
        videoView.start();
        // Focus lets the video view take key events, such as those the controls use.
        videoView.requestFocus();
    }

}
