/*
 * Shows the home layout and opens AddFamilyMemberActivity from its add-member button; it keeps no
 * state and reads no preferences or extras of its own.
 */
package in.nic.jhk.mukhyamantrisahayata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.nic.jhk.mukhyamantrisahayata.R;

/**
 * Home screen, where signup, login and a saved member land. It opens the add family member screen.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new screen is started over this one, and this screen stays in place, so Back
                // from the add screen returns here.
                startActivity(new Intent(HomeActivity.this, AddFamilyMemberActivity.class));
            }
        });
    }
}
