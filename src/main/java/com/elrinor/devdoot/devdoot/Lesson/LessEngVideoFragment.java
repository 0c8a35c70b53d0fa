/*
 * Reuses the Marathi player, swapping in the English video address before onCreateView reads it.
 */
package com.elrinor.devdoot.devdoot.Lesson;

import com.elrinor.devdoot.devdoot.R;

/** Plays the English sample lesson. */
public class LessEngVideoFragment extends LessMarVideoFragment {
    public LessEngVideoFragment() {
        videoUrl = R.string.english_video_url;
    }
}
