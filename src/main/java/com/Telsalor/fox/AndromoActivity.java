package com.Telsalor.fox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The base of the app's screens: sets the subclass's layout, titles and shows the action bar, and
 * offers Up to the first class of getParentClassNamesArray() when that parent is reachable.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
            // Up is shown only when a parent resolves, the same check a home press must pass.
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
        // The delayed ad load runs once the screen's first pass is done.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                onDelayedAdLoad();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here only when a parent is reachable; any other item, or no parent, goes
        // to super.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            try {
                // Only the first class name is started; if it can't be loaded, the press falls
                // through to super.
                Intent parent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                // If the parent is already in the task, the screens above it are closed rather
                // than a second copy being stacked.
                parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(parent);
                // Finishing takes this screen off the back stack, so Back won't return to it.
                finish();
                return true;
            } catch (ClassNotFoundException e) {
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    public void onDelayedAdLoad() {
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /** Tells whether a parent class that the activity names can be loaded and is not its own. */
    public static class ParentResolver
    {
        public boolean resolve(AndromoActivity activity, String style) {
            for (String className : activity.getParentClassNamesArray()) {
                try {
                    // A name for the activity's own class, or one that can't be loaded, doesn't
                    // count; an empty array gives false.
                    if (Class.forName(className) != activity.getClass()) {
                        return true;
                    }
                } catch (ClassNotFoundException e) {
                }
            }
            return false;
        }
    }
}
