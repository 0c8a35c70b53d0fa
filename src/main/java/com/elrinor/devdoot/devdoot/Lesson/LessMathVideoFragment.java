/*
 * Reuses the Marathi player, swapping in the Maths video address before onCreateView reads it.
 */
package com.elrinor.devdoot.devdoot.Lesson;

import com.elrinor.devdoot.devdoot.R;

/** Plays the Maths sample lesson. */
public class LessMathVideoFragment extends LessMarVideoFragment {
    public LessMathVideoFragment() {
        videoUrl = R.string.maths_video_url;
    }
}
