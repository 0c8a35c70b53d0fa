/*
 * Builds a video screen. onCreateView inflates the layout and attaches playback controls anchored
 * to the VideoView. It then resolves the string resource held in videoUrl to a URI and starts
 * playback at once. Subclasses change only videoUrl, in constructors that run before onCreateView.
 */
package com.elrinor.devdoot.devdoot.Lesson;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elrinor.devdoot.devdoot.R;

/** Plays the Marathi sample lesson; the other subjects' screens set their own video address. */
public class LessMarVideoFragment extends Fragment {
    /**
     * Holds a string resource id, not the address itself; getString resolves it only when the view
     * is created.
     */
    protected int videoUrl = R.string.marathi_video_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_video, container, false);
        VideoView videoView = view.findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getString(videoUrl)));
        videoView.requestFocus();
        videoView.start();
        return view;
    }
}
