/*
 * Hosts the app's fragments in R.id.container, starting with the lesson menu. Its options menu
 * either swaps in the about screen or launches the quiz activity.
 */
package com.elrinor.devdoot.devdoot;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.elrinor.devdoot.devdoot.About.AboutFragment;
import com.elrinor.devdoot.devdoot.Lesson.LessonStartFragment;
import com.elrinor.devdoot.devdoot.QuizFiles.QuizActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the shown fragment itself. Replacing it
        // here would throw that away and show a fresh lesson menu.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, new LessonStartFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                FragmentTransaction ftP = getFragmentManager().beginTransaction();
                ftP.replace(R.id.container, new AboutFragment());
                // The back stack entry makes Back return to the lesson menu; the quiz, being a
                // separate activity, needs none.
                ftP.addToBackStack(null);
                ftP.commit();
                return true;
            case R.id.quiz:
                startActivity(new Intent(this, QuizActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
