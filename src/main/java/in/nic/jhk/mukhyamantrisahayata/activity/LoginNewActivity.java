/*
 * Takes a mobile number, looks it up with WebServiceHelper.Login on an AsyncTask thread while a
 * progress dialog blocks the screen, then acts on the result on the main thread. A null result
 * leaves the user on this screen with a toast. Any other result overwrites six entries in the
 * default shared preferences, after which this screen is replaced by HomeActivity. Each button tap
 * creates its own LoginTask, so its dialog and result belong to that tap alone.
 */
package in.nic.jhk.mukhyamantrisahayata.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import in.nic.jhk.mukhyamantrisahayata.R;
import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;

/**
 * Login with a registered mobile number: the signup details the service holds for it are saved
 * under the same preference keys that signup writes, then HomeActivity opens.
 */
public class LoginNewActivity extends Activity {

    /**
     * Bound in onCreate and read on every tap of the login button.
     */
    EditText et_Mobile_Number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        et_Mobile_Number = findViewById(R.id.et_Mobile_Number);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumber = et_Mobile_Number.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so a number of only
                // spaces, such as " ", passes and is sent.
                if (TextUtils.isEmpty(mobileNumber)) {
                    et_Mobile_Number.setError("कृपया अपना मोबाइल नंबर डाले |");
                    et_Mobile_Number.requestFocus();
                } else {
                    // A fresh task is needed for each tap, because an AsyncTask instance can be
                    // executed only once.
                    new LoginTask().execute(mobileNumber);
                }
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, UserDetails> {

        /**
         * Built when the task is constructed on the main thread during the click, using this
         * activity as the dialog's window context.
         */
        private final ProgressDialog dialog = new ProgressDialog(LoginNewActivity.this);

        @Override
        protected void onPreExecute() {
            // Touches outside the dialog do not dismiss it, so the form stays covered until
            // onPostExecute runs.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Login...");
            this.dialog.show();
        }

        @Override
        protected UserDetails doInBackground(String... mobileNumber) {
            // Runs off the main thread, and only the first vararg is used, which is the number
            // taken from the field.
            return WebServiceHelper.Login(mobileNumber[0]);
        }

        @Override
        protected void onPostExecute(UserDetails user) {
            // The dialog may already be gone, for example after Back, so it is dismissed only if
            // it is still showing.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (user == null) {
                Toast.makeText(LoginNewActivity.this, "यह मोबाइल नंबर पंजीकृत नहीं है | कृपया पंजीकरण करें |",
                        Toast.LENGTH_LONG).show();
                // Returning here skips both the preference write and the navigation, so the
                // entries saved before stay as they were.
                return;
            }
            // The keys are spelled as they stand, "Designition" among them, and readers must use
            // the same spelling. getThana() is stored under "Thana_Name". commit() writes
            // synchronously, so the values are on disk before HomeActivity starts.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("MobileNumber", user.getMobileNumber())
                    .putString("Designition", user.getDesignation())
                    .putString("Name", user.getName())
                    .putString("Dist_Name", user.getDist_Name())
                    .putString("Dist_Code", user.getDist_Code())
                    .putString("Thana_Name", user.getThana())
                    .commit();
            startActivity(new Intent(LoginNewActivity.this, HomeActivity.class));
            // finish() takes login off the back stack, so Back from HomeActivity does not return
            // to this screen.
            finish();
        }
    }
}
