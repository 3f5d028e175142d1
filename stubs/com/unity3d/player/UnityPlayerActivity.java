// Stand-in for the Unity engine's player activity: the engine is not rebuilt here,
// so it shows a blank game view (there is no renderer).
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import com.IxsaVia.GuitarChristmasRock.R;

public class UnityPlayerActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setContentDescription(getString(R.string.game_view_content_description));
        setContentView(view);
    }
}
